package com.nordelio.games.common.store.data;

/**
 * The record of one level: its indices, best score, stars and whether it is unlocked. Saved as
 * one line of 6 fields joined with TablePath.SEPARATOR_ITEM.
 */
public class LevelEntity
{
	private int mLevelIndex = 0;
	private int mSubLevelIndex = 0;
	private int mInsideIndex = 0;
	private int mScore = 0;
	private int mStar = 0;
	private boolean mEnable = false;

	/**
	 * Builds the record from the 6 fields of a saved line; the enable flag is true only for 1.
	 */
	public LevelEntity(String[] pData)
	{
		// Fields come in the order toString writes them. pData needs 6 entries with numbers in
		// fields 0 to 4, or parseInt throws.
		this.mLevelIndex = Integer.parseInt(pData[0]);
		this.mSubLevelIndex = Integer.parseInt(pData[1]);
		this.mInsideIndex = Integer.parseInt(pData[2]);
		this.mScore = Integer.parseInt(pData[3]);
		this.mStar = Integer.parseInt(pData[4]);
		// Any other value, "" included, reads as locked.
		this.mEnable = pData[5].equals("1");
	}

	/**
	 * Builds an empty record (no score, no star, locked) for the given indices.
	 */
	public LevelEntity(int pLevel, int pSubLevel, int pInside)
	{
		// Score and star stay 0 and the level stays locked.
		this.mLevelIndex = pLevel;
		this.mSubLevelIndex = pSubLevel;
		this.mInsideIndex = pInside;
	}

	/**
	 * Tells whether this record belongs to the given indices.
	 */
	boolean matches(int pLevel, int pSubLevel, int pInside)
	{
		// A record is identified by all three indices together.
		return (this.mLevelIndex == pLevel) && (this.mSubLevelIndex == pSubLevel) && (this.mInsideIndex == pInside);
	}

	public int getMScore() {
		return this.mScore;
	}

	public void setMScore(int mScore) {
		this.mScore = mScore;
	}

	public void setMStar(int mStar) {
		this.mStar = mStar;
	}

	public void setMEnable(boolean mEnable) {
		this.mEnable = mEnable;
	}

	/**
	 * The saved line: level, sub-level, inside index, score, star, enable (1/0).
	 */
	@Override
	public String toString()
	{
		String sep = TablePath.SEPARATOR_ITEM;
		// The order must match the String[] constructor.
		return this.mLevelIndex + sep + this.mSubLevelIndex + sep + this.mInsideIndex + sep
				+ this.mScore + sep + this.mStar + sep + (this.mEnable ? "1" : "0");
	}
}
