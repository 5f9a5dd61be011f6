/*
 * Builds one promotion record from raw string values, converting the numeric ones to numbers and
 * splitting the position and action strings into their parts. Numeric fields are parsed only after
 * Utils.isNumeric accepts them and fall back to 0 otherwise, so a missing or malformed value gives
 * 0 instead of an exception.
 */
package com.nordelio.games.common.base;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.Utils;
import com.nordelio.games.res.Const;

public class BasePromationEntity
{
    /**
     * These defaults last only until the constructor runs. It assigns each string field straight
     * from its argument, so a null argument leaves the field null.
     */
    public String packageName = "";
    public long updatetime;
    public int duration;
    public long promotionbgsize;
    public long promotionPortSize;
    public String promotionbgPath = "promotion_bg.png";
    public long promotionactionpicsize;
    public String promotionactionpic = "promotion_action.png";
    public float promationActionPicPX;
    public float promationActionPicPY;
    /**
     * Stays SHOW unless the action string splits into exactly two parts.
     */
    public CommonConst.PROMATION_TYPE promationType = CommonConst.PROMATION_TYPE.SHOW;
    public String promationaction;
    /**
     * Set only when the parsed type is ZOOM; for any other type it stays null.
     */
    public String promationActionInfo;
    public String apkUrlPath0 = "";
    public String apkUrlPath1 = "";
    public String apkUrlPath2 = "";
    public String promotionIcon = ""; 
    public long promotioniconSize; 
    public String promotionPortBg; 
    public BasePromationEntity(String pPackageName, String pUpdatetime, String pDuration,
            String pPromotionbg, String pPromotionPortBg, String pPromotionbgsize, String pPromotionPortBgsize,
            String pPromotionactionpic, String pPromotionactionpicsize, String pPromtionactionpicposion, String pActionPortPostion,
            String pPromationaction, String pApkUrlPath0, String pApkUrlPath1, String pApkUrlPath2, String pIconName, String pIconSize)
    {
        packageName = pPackageName;
        // Every numeric field follows this pattern: parse when Utils.isNumeric accepts the text,
        // otherwise store 0.
        if(Utils.isNumeric(pUpdatetime))
        {
        	updatetime = Long.parseLong(pUpdatetime);
        }
        else
        {
        	updatetime = 0;
        }
        
        if(Utils.isNumeric(pDuration))
        {
        	// Parsed as an int, unlike the time and size fields, which are longs.
        	duration = Integer.parseInt(pDuration);
        }
        else
        {
        	duration = 0;
        }
        
        promotionbgPath = pPromotionbg;
        promotionPortBg = pPromotionPortBg;
        
        if(Utils.isNumeric(pPromotionbgsize))
        {
        	promotionbgsize = Long.parseLong(pPromotionbgsize);
        }
        else
        {
        	promotionbgsize = 0;
        }
        if(Utils.isNumeric(pPromotionPortBgsize))
        {
        	promotionPortSize = Long.parseLong(pPromotionPortBgsize);
        }
        else
        {
        	promotionPortSize = 0;
        }
        
        promotionactionpic = pPromotionactionpic;
        
        if(Utils.isNumeric(pPromotionactionpicsize))
        {
        	promotionactionpicsize = Long.parseLong(pPromotionactionpicsize);
        }
        else
        {
        	promotionactionpicsize = 0;
        }
        
        // Only pActionPortPostion supplies the picture position. It must be exactly two
        // comma-separated numbers, or both coordinates stay 0.
        if(pActionPortPostion !=null && !pActionPortPostion.equals(""))
        {
        	String[] posion = pActionPortPostion.split(Const.SEPARATOR_ITEM_COMMA);
            // With any other part count both coordinates keep their default of 0; two parts such
            // as 120 and 80 give those values.
            if(posion != null && posion.length == 2)
            {
            	try
            	{
            		promationActionPicPX = Float.parseFloat(posion[0]);
            		promationActionPicPY = Float.parseFloat(posion[1]);
            	}
            	catch (NumberFormatException e)
            	{
            		// Resets both, because the first coordinate may already have been parsed when
            		// the second one fails.
            		promationActionPicPX = promationActionPicPY = 0;
            	}
            }
        }
        
        if(pPromationaction !=null && !pPromationaction.equals(""))
        {
        	// The first part selects the type through Const.getPromationType, and the second part
        	// is kept only when that type is ZOOM.
        	String[] actionInfo = pPromationaction.split(Const.SEPARATOR_ITEM_BRANCH);
            if(actionInfo != null && actionInfo.length == 2)
            {
            	promationType = Const.getPromationType(actionInfo[0]);
            	if(promationType == CommonConst.PROMATION_TYPE.ZOOM)
            	{
            		promationActionInfo = actionInfo[1];
            	}
            }
        }
        
        apkUrlPath0 = pApkUrlPath0;
        apkUrlPath1 = pApkUrlPath1;
        apkUrlPath2 = pApkUrlPath2;
        
        promotionIcon = pIconName;
        if(Utils.isNumeric(pIconSize))
        {
        	promotioniconSize = Long.parseLong(pIconSize);
        }
        else
        {
        	promotioniconSize = 0;
        }
    }
}
