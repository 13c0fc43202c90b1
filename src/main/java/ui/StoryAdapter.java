/*
 * Lists stories in a RecyclerView from two parallel arrays matched by position. Each row inflates
 * custom_view and binds its title and content into two TextViews, and a tap opens Details with
 * that row's strings as extras.
 */
package ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.assamese.mohotlukorbani.Details;
import com.assamese.mohotlukorbani.R;

public class StoryAdapter extends RecyclerView.Adapter {
	
     public LayoutInflater inflater;
	 public String[] titles;
	 public String[] contents;
	 
	 
	 public StoryAdapter(Context context,String[] titles,String[] contents) {
		inflater = LayoutInflater.from(context);
		this.titles = titles;
		this.contents = contents;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return new StoryViewHolder(inflater.inflate(R.layout.custom_view, viewGroup, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		
		StoryViewHolder holder = (StoryViewHolder) viewHolder;
		holder.title.setText(titles[i]);
		holder.content.setText(contents[i]);
		
	}

	@Override
	public int getItemCount() {
		// The count comes from titles alone, so contents must be at least as long, or binding a
		// row throws ArrayIndexOutOfBoundsException.
		return titles.length;
	}

    /**
     * This is an inner, non-static class, so the click listener reads the adapter's current titles
     * and contents arrays.
     */
    public class StoryViewHolder extends RecyclerView.ViewHolder {

		public TextView title;
		public TextView content;
		public StoryViewHolder(View itemView) {
			super(itemView);
			itemView.setOnClickListener(new  View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position is read at click time rather than bind time, so a recycled
					// holder sends the row it shows now.
					Intent i = new Intent(v.getContext(), Details.class);
                     i.putExtra("titleofstory", titles[getAdapterPosition()]);
                     i.putExtra("contentofstory",contents[getAdapterPosition()]);
                     v.getContext().startActivity(i);
				}
			});
			title = itemView.findViewById(R.id.textView);
			content = itemView.findViewById(R.id.textView2);
		}
      
	} 
	
}
