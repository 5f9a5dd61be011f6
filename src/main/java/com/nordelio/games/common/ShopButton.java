/*
 * Lays out a row of icon buttons on one layer of an AndEngine scene and wires each one to an
 * action: opening the shop, the more-games view, the ranking list, or a promotion web page. Each
 * action also reports a path to Google Analytics. showShop places the buttons left to right and
 * carries a running x offset, nextPX, from each enabled button to the next, so a disabled button
 * leaves no gap. Which buttons appear depends on static port and resource flags plus two instance
 * flags, which must be set before showShop is called.
 */
package com.nordelio.games.common;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.Toast;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.activity.RankingListActivity;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.res.MoreGameConst;
import com.nordelio.games.common.store.activity.ShopActivity;
import com.nordelio.games.framework.R;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.PortConst;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class ShopButton 
{
	/**
	 * These hold the sprites created by the latest showShop call. Each is replaced on every call
	 * and stays null if its button was never enabled; the new-game badge is not kept in a field.
	 */
	public BaseSprite shopSprite;
    public BaseSprite moregameSprite;
    public BaseSprite promotionIconSprite;
    public BaseSprite rankinglistSprite;
    
    /**
     * Combined with PortConst.enableMoreGame, and both must be true for the more-games button to
     * be built.
     */
    public boolean enableMoreGame = true;
    /**
     * Analytics path prefixes. showShop appends the caller's pGoogleAnalyStr to each, while the
     * promotion prefix instead has its placeholder replaced by fixed text and the link appended.
     */
    public String GO_SHOP = "/GoShop_From";
    public String GO_MOREGAME = "/GoMoreGame_From";
    public String GO_RANKINGLIST = "/GoRankingList_From";
    public String GO_PROMOTION = "/GoPromotion_From/%d/";
    /**
     * Off by default, so the promotion icon and badge appear only when a caller sets this to true
     * before showShop.
     */
    public boolean enableShowPromtion = false;
    /**
     * Fixed side length used for the promotion icon's sprite size and offsets instead of the
     * texture's own size.
     */
    public int picWidth = 64;
    public void showShop(final F2FGameActivity pContext, final Scene pScene, final int pLayoutIndex, final String pGoogleAnalyStr)
    {
    	// Horizontal gap between buttons, scaled by the same factor as the sprites.
    	float marginPX = 15*CommonConst.RALE_SAMALL_VALUE;
    	float nextPX = 0;
    	if(PortConst.enableStoreMode)
    	{
    		final TextureRegion shop = pContext.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.SHOP_ICON.mKey);
    		// Each button is inset from the running offset and from the top by a fifth of its
    		// scaled texture size.
    		float shopPX = shop.getWidth()*0.2f*CommonConst.RALE_SAMALL_VALUE;
    		float shopPY = shop.getHeight()*0.2f*CommonConst.RALE_SAMALL_VALUE;
    		shopSprite = new BaseSprite(shopPX, shopPY, CommonConst.RALE_SAMALL_VALUE, shop, false)
    		{
    			@Override
    			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
    					float pTouchAreaLocalY) 
    			{
    				// Acts only on release, but reports every action as handled.
    				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP)
    				{
    					pContext.startActivity(new Intent(pContext, ShopActivity.class));
    					GoogleAnalyticsUtils.setTracker(GO_SHOP + pGoogleAnalyStr);
    				}
    				return true;
    			}
    		};
    		// Example with scale 1 and a 64-wide texture: the shop sits at x 12.8, and nextPX
    		// becomes 12.8 + 64 + 15 = 91.8.
    		nextPX = shopPX + shop.getWidth()*CommonConst.RALE_SAMALL_VALUE + marginPX;
    		
    		// The sprite must be registered as a touch area as well as added to the layer, or
    		// onAreaTouched would never be called for it.
    		pScene.registerTouchArea(shopSprite);
    		pScene.getLayer(pLayoutIndex).addEntity(shopSprite);
    	}
    	
    	if(PortConst.enableMoreGame && enableMoreGame)
    	{
	    	final TextureRegion moregame = pContext.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.MOREGAME_ICON.mKey);
	    	// Starts from nextPX rather than 0 so this button follows the shop button when that
	    	// one is present.
	    	float moregamePX = nextPX + moregame.getWidth()*0.2f*CommonConst.RALE_SAMALL_VALUE;
    		float moregamePY = moregame.getHeight()*0.2f*CommonConst.RALE_SAMALL_VALUE;
    		moregameSprite = new BaseSprite(moregamePX, moregamePY, CommonConst.RALE_SAMALL_VALUE, moregame, false)
    		{
    			@Override
    			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
    					float pTouchAreaLocalX, float pTouchAreaLocalY) 
    			{
    				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP)
    				{
    					openMoreGame(pContext);
    					GoogleAnalyticsUtils.setTracker(GO_MOREGAME + pGoogleAnalyStr);
    				}
    				return true;
    			}
    		};
    		// Unlike the shop step, this advance leaves out the button's own inset: continuing the
    		// example, the button sits at 104.6 but nextPX becomes 91.8 + 64 + 15 = 170.8.
    		nextPX = nextPX + moregame.getWidth()*CommonConst.RALE_SAMALL_VALUE + marginPX;
    		
    		pScene.registerTouchArea(moregameSprite);
    		pScene.getLayer(pLayoutIndex).addEntity(moregameSprite);
    	}
    	
    	if(Const.enableRankingList)
    	{
    		final TextureRegion rankinglist = pContext.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.BUTTON_RANKINGLIST.mKey);
    		float rankinglistPX = nextPX + rankinglist.getWidth()*0.2f*CommonConst.RALE_SAMALL_VALUE;
    		float rankinglistPY = rankinglist.getHeight()*0.2f*CommonConst.RALE_SAMALL_VALUE;
    		rankinglistSprite = new BaseSprite(rankinglistPX, rankinglistPY, CommonConst.RALE_SAMALL_VALUE, rankinglist, false)
    		{
    			@Override
    			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
    					float pTouchAreaLocalX, float pTouchAreaLocalY)
    			{
    				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP)
    				{
    					pContext.startActivity(new Intent(pContext, RankingListActivity.class));
    					GoogleAnalyticsUtils.setTracker(GO_RANKINGLIST + pGoogleAnalyStr);
    				}
    				return true;
    			}
    		};
    		nextPX = nextPX + rankinglist.getWidth()*CommonConst.RALE_SAMALL_VALUE + marginPX;
    		
    		pScene.registerTouchArea(rankinglistSprite);
    		pScene.getLayer(pLayoutIndex).addEntity(rankinglistSprite);
    	}
    	// Both the port flag and the instance flag must be true, and each of the two promotion
    	// textures is then added only if the resource lookup returns it.
    	if(PortConst.showPromtionIcon && enableShowPromtion)
    	{
    		final TextureRegion promotionIcon = pContext.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.PROMOTION_ICON.mKey);
    		if(promotionIcon != null)
    		{
	    		// Position comes from picWidth, not the texture: with scale 1 the icon sits 12.8
	    		// past nextPX and 12.8 from the top.
	    		float promotionIconPX = nextPX + picWidth*0.2f*CommonConst.RALE_SAMALL_VALUE;
	    		float promotionIconPY = picWidth*0.2f*CommonConst.RALE_SAMALL_VALUE;
	    		promotionIconSprite = new BaseSprite(promotionIconPX, promotionIconPY, picWidth, picWidth, CommonConst.RALE_SAMALL_VALUE, promotionIcon, false)
	    		{
	    			@Override
	    			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
	    					float pTouchAreaLocalX, float pTouchAreaLocalY) 
	    			{
	    				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP)
	    				{
	    					Utils.goPage(pContext, PortConst.loadLinkUrl);
	    					GoogleAnalyticsUtils.setTracker((GO_PROMOTION.replace("%d", "EasterChicken")) + "/Url:" + PortConst.loadLinkUrl);
	    				}
	    				return true;
	    			}
	    		};
	    		// Advances by the sprite's own width rather than by a texture width times the
	    		// scale.
	    		nextPX = nextPX + promotionIconSprite.getWidth() + marginPX;
	    		
	    		pScene.registerTouchArea(promotionIconSprite);
	    		pScene.getLayer(pLayoutIndex).addEntity(promotionIconSprite);
    		}
    		/** "New game" badge shown next to the promotion icon, linking to the same page. */
    		final TextureRegion promotionNewGame = pContext.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.NEW_GAME.mKey);
    		if(promotionNewGame != null)
    		{
	    		// The badge starts at nextPX minus the gap, so no margin separates it from the
	    		// preceding advance; if the promotion icon was not loaded, that advance is the
	    		// previous button's.
	    		float promotionNewGamePX = nextPX - marginPX;
	    		float promotionNewGamePY = promotionNewGame.getHeight()*0.2f*CommonConst.RALE_SAMALL_VALUE;
	    		BaseSprite newGameSprite = new BaseSprite(promotionNewGamePX, promotionNewGamePY, CommonConst.RALE_SAMALL_VALUE, promotionNewGame, false)
	    		{
	    			@Override
	    			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
	    					float pTouchAreaLocalX, float pTouchAreaLocalY) 
	    			{
	    				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP)
	    				{
	    					Utils.goPage(pContext, PortConst.loadLinkUrl);
	    					GoogleAnalyticsUtils.setTracker((GO_PROMOTION.replace("%d", "EasterChicken")) + "/Url:" + PortConst.loadLinkUrl);
	    				}
	    				return true;
	    			}
	    		};
	    		nextPX = nextPX + newGameSprite.getWidth() + marginPX;
	    		
	    		pScene.registerTouchArea(newGameSprite);
	    		pScene.getLayer(pLayoutIndex).addEntity(newGameSprite);
    		}
    	}
    }
    
    /**
     * Reached from the more-games button on release, and it rechecks the port flag each time.
     */
    private void openMoreGame(final F2FGameActivity pContext)
    {
        if(PortConst.enableMoreGame)
        {
            // Switches the activity to its more-games status only when the install list is
            // non-empty; otherwise it shows a long toast from a string resource and the status is
            // left unchanged.
            if(MoreGameConst.enableInstallGame.size() > 0)
            {
                pContext.setStatus(F2FGameActivity.Status.MORE_GAME);
            }
            else
            {
                Toast.makeText(pContext, pContext.getResources().getString(R.string.F2F_All_Game_Install), Toast.LENGTH_LONG).show();
            }
        }
    }
}
