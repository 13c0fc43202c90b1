// Stand-in for the app store's in-app update service (not served here): receives a request's result.
package tasks;

public interface ResultListener {
    void onUpdateResult(Object result);
}
