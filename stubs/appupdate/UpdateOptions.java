// Stand-in for the app store's in-app update service (not served here): the update type asked for.
package appupdate;

public final class UpdateOptions {
    public final int updateType;

    private UpdateOptions(int updateType) {
        this.updateType = updateType;
    }

    public static UpdateOptions forType(int updateType) {
        return new UpdateOptions(updateType);
    }
}
