/*
 * Keeps a game's saved progress: one GameInformation record plus a list of LevelEntity records,
 * which load fills and write serializes. Both methods choose storage by the same test: a text file
 * at TablePath.INFO_GAME_PATH when PortConst.enableSDCard is set and CommonPortConst.isNoSDCard is
 * not, otherwise one encrypted string in private SharedPreferences. Data written one way is
 * therefore only read back the same way. Each record is one line, with the game record first.
 */
package com.nordelio.games.common.store.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.nordelio.games.common.CommonPortConst;
import com.nordelio.games.common.store.io.OriginalDataProcess;
import com.nordelio.games.common.store.io.Utils;
import com.nordelio.games.res.PortConst;

import java.util.ArrayList;

public class StoreGameInfo
{
	private GameInformation mGameInfo = new GameInformation();
	/**
	 * load fills this list in line order, and write saves it back in the same order.
	 */
	private ArrayList<LevelEntity> mLevelEntity = new ArrayList<LevelEntity>();

	public StoreGameInfo()
	{
		
	}
	
	public void load(Context mContext) throws Exception
	{
		try
		{
			String[] strSplitData = null;
			String[] strData = null;
			if ((PortConst.enableSDCard) && (!CommonPortConst.isNoSDCard)) {
				strData = Utils.readFile(TablePath.INFO_GAME_PATH);
			} else {
				// A missing key yields the empty string, which leaves strData null so that load
				// returns early.
				String str = checkPreferences(mContext);
				if ((str != null) && (!str.equals(""))) {
					strData = OriginalDataProcess.AES1282Strings(str);
				}
			}
			if ((strData == null) || (strData.length <= 0)) {
				// Nothing is stored yet, so the default GameInformation and the current level list
				// stay as they are.
				return;
			}
			try
			{
				// The first line holds the game info, every further line one level
				for (int i = 0; i < strData.length; i++) {
					if (i == 0) {
						strSplitData = Utils.getSplitData(strData[i], GameInformation.FIELD_COUNT);
					} else {
						// Level lines are split into six fields, while the game line is split into
						// GameInformation.FIELD_COUNT fields.
						strSplitData = Utils.getSplitData(strData[i], 6);
					}
					if (i == 0)
					{
						this.mGameInfo = new GameInformation(strSplitData);
					}
					else
					{
						// Levels are appended without clearing the list first, so a second load on
						// the same instance adds to it.
						this.mLevelEntity.add(new LevelEntity(strSplitData));
					}
				}
			}
			catch (Exception ex)
			{
				throw ex;
			}
		}
		catch (Exception ex)
		{
			throw ex;
		}
	}
	
	public String checkPreferences(Context mContext)
	{
		// The same name serves as both the preferences file and the key of the saved data.
		SharedPreferences settings = mContext.getSharedPreferences("EasterChicken", Context.MODE_PRIVATE);
		return settings.getString("EasterChicken", "");
	}
	
	public String checkVersionPreferences(Context mContext)
	{
		SharedPreferences settings = mContext.getSharedPreferences("EasterChicken", Context.MODE_PRIVATE);
		// Reads the marker that write stores beside the data; it is empty if write never took the
		// preferences path.
		return settings.getString("Version", "");
	}
	
	public void write(Context mContext) throws Exception
	{
		int i = 0;
		// Slot 0 takes the game record and slot i+1 takes level i, so two levels give a three-line
		// array.
		String[] strData = new String[this.mLevelEntity.size() + 1];
		strData[0] = this.mGameInfo.toString();
		for (i = 0; i < this.mLevelEntity.size(); i++) {
			strData[(i + 1)] = this.mLevelEntity.get(i).toString();
		}
		if ((strData == null) || (strData.length <= 0)) {
			return;
		}
		try
		{
			if ((PortConst.enableSDCard) && (!CommonPortConst.isNoSDCard))
			{
				Utils.writeFile(TablePath.INFO_GAME_PATH, strData);
			}
			else
			{
				SharedPreferences storePreferences = mContext.getSharedPreferences("EasterChicken", Context.MODE_PRIVATE);
				SharedPreferences.Editor storeEditor = storePreferences.edit();
				storeEditor.putString("EasterChicken", OriginalDataProcess.Strings2AES128(strData));
				storeEditor.putString("Version", "1.0.102");
				// commit applies both keys together and blocks until they are saved.
				storeEditor.commit();
			}
		}
		catch (Exception ex)
		{
			throw ex;
		}
	}
	
	public GameInformation getMGameInfo() {
		return this.mGameInfo;
	}
	
	public void setMGameInfo(GameInformation mGameInfo) {
		this.mGameInfo = mGameInfo;
	}
	
	public ArrayList<LevelEntity> getMLevelEntity() {
		// Returns the list this object holds, so changes to it show up in the next write.
		return this.mLevelEntity;
	}
	
	public void setMLevelEntity(ArrayList<LevelEntity> mLevelEntity) {
		this.mLevelEntity = mLevelEntity;
	}
	
}
