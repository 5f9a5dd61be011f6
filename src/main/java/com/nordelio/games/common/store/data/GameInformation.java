package com.nordelio.games.common.store.data;

import android.content.Context;
import android.util.Log;

import com.nordelio.games.common.CommonConst;

import java.util.ArrayList;

/**
 * The game-wide record saved as the first line (12 fields): current level indices, best score,
 * help flag and seven reserved values. It also updates the level records handed to it.
 */
public class GameInformation
{
	/** Number of fields in the saved line. */
	public static final int FIELD_COUNT = 12;
	/** Index of the first reserved field. */
	private static final int RESERVED_START = 5;

	private int mLevelIndex = 0;
	private int mSubLevelIndex = 0;
	private int mInsideIndex = 0;
	private int mMaxScore = 0;
	/**
	 * Help shows until a line with a help field other than "1" is read.
	 */
	private boolean mHelpShow = true;
	/** Fields 5..11, kept exactly as read and written back unchanged. */
	private String[] mReserved = new String[FIELD_COUNT - RESERVED_START];
	/** The level records this info updates; not part of the saved line. */
	private ArrayList<LevelEntity> mLevelEntity = new ArrayList<LevelEntity>();

	public GameInformation()
	{
		// Reserved fields default to "0" so a new info writes a full 12-field line.
		for (int i = 0; i < this.mReserved.length; i++) {
			this.mReserved[i] = "0";
		}
	}

	/**
	 * Builds the info from the 12 fields of the first saved line; the help flag is true only for 1.
	 */
	public GameInformation(String[] pData)
	{
		// pData needs 12 entries with numbers in fields 0 to 3, or parseInt throws.
		// getSplitData(line, FIELD_COUNT) gives exactly 12 entries.
		this.mLevelIndex = Integer.parseInt(pData[0]);
		this.mSubLevelIndex = Integer.parseInt(pData[1]);
		this.mInsideIndex = Integer.parseInt(pData[2]);
		this.mMaxScore = Integer.parseInt(pData[3]);
		// Any other value, "" included, reads as false.
		this.mHelpShow = pData[4].equals("1");
		for (int i = 0; i < this.mReserved.length; i++) {
			// Reserved strings are kept as read, even empty ones, so they are written back the
			// same.
			this.mReserved[i] = pData[RESERVED_START + i];
		}
	}

	/**
	 * Returns the record for the given indices, creating and adding it when missing.
	 */
	private LevelEntity findOrCreate(int pLevel, int pSubLevel, int pInside)
	{
		// The first matching record wins, so a second record for the same indices is never
		// updated.
		for (LevelEntity entity : this.mLevelEntity) {
			if (entity.matches(pLevel, pSubLevel, pInside)) {
				return entity;
			}
		}
		LevelEntity entity = new LevelEntity(pLevel, pSubLevel, pInside);
		// The new record joins the list, so the next save writes it.
		this.mLevelEntity.add(entity);
		return entity;
	}

	/**
	 * Stores pScore in the record of the given level when it beats the stored score.
	 *
	 * @return true when the score was stored
	 */
	public boolean updateScoreByIndex(int pLevel, int pSubLevel, int pInside, int pScore)
	{
		LevelEntity entity = findOrCreate(pLevel, pSubLevel, pInside);
		// The comparison is strict, so an equal score is not stored. A new record starts at 0, so
		// a score of 0 only creates the record.
		if (pScore > entity.getMScore()) {
			entity.setMScore(pScore);
			return true;
		}
		return false;
	}

	/**
	 * Counts how many of the thresholds in pStarLevel the score reaches (score >= threshold).
	 */
	public int getStarClassification(int[] pStarLevel, int pScore)
	{
		int star = 0;
		for (int i = 0; i < pStarLevel.length; i++) {
			// Thresholds {100, 200, 300} with a score of 200 give 2 stars. The order of the
			// thresholds does not matter.
			if (pScore >= pStarLevel[i]) {
				star++;
			}
		}
		return star;
	}

	/**
	 * Sets the stars of the given level, creating its record when missing.
	 */
	public void updateStarByIndex(int pLevel, int pSubLevel, int pInside, int pStar)
	{
		findOrCreate(pLevel, pSubLevel, pInside).setMStar(pStar);
	}

	/**
	 * Locks or unlocks the given level, creating its record when missing.
	 */
	public void updateEnableByIndex(int pLevel, int pSubLevel, int pInside, boolean pEnable)
	{
		findOrCreate(pLevel, pSubLevel, pInside).setMEnable(pEnable);
	}

	/**
	 * Takes the best score and help flag from CommonConst, then writes this info and its level
	 * records. Errors are logged, never thrown.
	 */
	public void saveGameInfo(Context pContext)
	{
		try
		{
			// The saved best score and help flag always come from CommonConst and overwrite these
			// fields.
			this.mMaxScore = CommonConst.GAME_MAX_SCORE;
			this.mHelpShow = CommonConst.GAME_HELP_SHOW;
			StoreGameInfo store = new StoreGameInfo();
			store.setMGameInfo(this);
			store.setMLevelEntity(this.mLevelEntity);
			store.write(pContext);
		}
		catch (Exception ex)
		{
			// Callers get no sign that the save failed.
			Log.e("GameInformation", "saveGameInfo failed", ex);
		}
	}

	public int getMLevelIndex() {
		return this.mLevelIndex;
	}

	public void setMLevelIndex(int mLevelIndex) {
		this.mLevelIndex = mLevelIndex;
	}

	public int getMSubLevelIndex() {
		return this.mSubLevelIndex;
	}

	public int getMInsideIndex() {
		return this.mInsideIndex;
	}

	public void setMInsideIndex(int mInsideIndex) {
		this.mInsideIndex = mInsideIndex;
	}

	public int getMMaxScore() {
		return this.mMaxScore;
	}

	public boolean isMHelpShow() {
		return this.mHelpShow;
	}

	/**
	 * The list is shared, not copied, so later findOrCreate calls change the caller's list.
	 */
	public void setMLevelEntity(ArrayList<LevelEntity> mLevelEntity) {
		this.mLevelEntity = mLevelEntity;
	}

	/**
	 * The saved line: the 12 fields joined with TablePath.SEPARATOR_ITEM.
	 */
	@Override
	public String toString()
	{
		String sep = TablePath.SEPARATOR_ITEM;
		StringBuilder sb = new StringBuilder();
		// The order must match the String[] constructor: level, sub-level, inside, best score,
		// help, then reserved fields 5 to 11.
		sb.append(this.mLevelIndex).append(sep);
		sb.append(this.mSubLevelIndex).append(sep);
		sb.append(this.mInsideIndex).append(sep);
		sb.append(this.mMaxScore).append(sep);
		// Help is written as 1 or 0, and read back as true only for "1".
		sb.append(this.mHelpShow ? "1" : "0");
		for (int i = 0; i < this.mReserved.length; i++) {
			sb.append(sep).append(this.mReserved[i]);
		}
		return sb.toString();
	}
}
