package com.nordelio.games.common.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nordelio.games.common.store.data.LevelEntity;
import com.nordelio.games.common.store.data.StoreGameInfo;
import com.nordelio.games.framework.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the best scores kept in the saved game, highest first. The game keeps no player names,
 * so every row shows the "unknown" name.
 */
public class RankingListActivity extends Activity
{
	private static final String TAG = "RankingListActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rankinglist_header);
		setTitle(R.string.rankinglist_lable);

		// The layout must contain a ListView with the id android.R.id.list.
		ListView list = (ListView) findViewById(android.R.id.list);
		list.setAdapter(new ScoreAdapter(this, loadScores()));
	}

	/**
	 * Returns the saved maximum score and every level score, zero scores left out, highest first.
	 */
	private ArrayList<Integer> loadScores()
	{
		StoreGameInfo info = new StoreGameInfo();
		try
		{
			// A failed load is logged, and the list is built from whatever info holds, which may
			// be nothing.
			info.load(this);
		}
		catch (Exception ex)
		{
			Log.e(TAG, "Cannot load the saved game", ex);
		}
		ArrayList<Integer> scores = new ArrayList<Integer>();
		addScore(scores, info.getMGameInfo().getMMaxScore());
		for (LevelEntity level : info.getMLevelEntity()) {
			addScore(scores, level.getMScore());
		}
		// Equal scores are kept, so the maximum score shows twice when a level holds the same
		// score.
		Collections.sort(scores, Collections.reverseOrder());
		return scores;
	}

	private static void addScore(ArrayList<Integer> scores, int score)
	{
		// Zero takes no row, so a saved game with no scores gives an empty list.
		if (score != 0) {
			scores.add(Integer.valueOf(score));
		}
	}

	/** Shows each score in a row inflated from R.layout.rankinglist_item. */
	private class ScoreAdapter extends ArrayAdapter<Integer>
	{
		ScoreAdapter(Context context, ArrayList<Integer> scores)
		{
			super(context, R.layout.rankinglist_item, scores);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View row = convertView;
			// Rows are reused, so every field is set again and no old value stays.
			if (row == null) {
				row = getLayoutInflater().inflate(R.layout.rankinglist_item, parent, false);
			}
			((TextView) row.findViewById(R.id.TextView_top10_index)).setText(String.valueOf(position + 1));
			((TextView) row.findViewById(R.id.TextView_top10_name)).setText(R.string.rankinglist_unknown);
			((TextView) row.findViewById(R.id.TextView_top10_score)).setText(String.valueOf(getItem(position)));
			return row;
		}
	}
}
