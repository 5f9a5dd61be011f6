/*
 * Builds the main menu: a full-screen background, two drifting clouds, an animated crab, a
 * two-line title and a start button with a centred label. Other buttons come from MainMenuButtons.
 * The constructor loads everything first, then registers a per-frame handler that keeps each cloud
 * bouncing between its left and right borders. Touching the start button switches the activity to
 * the level-option status.
 */
package com.nordelio.games.scene;

import android.content.res.Resources;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.MainMenuButtons;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.framework.R;
import com.nordelio.games.res.Resource;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;

/**
 * Every size and position is the texture size times CommonConst.RALE_SAMALL_VALUE, placed within
 * the CommonConst camera width and height.
 */
public class MainMenuScene extends F2FScene {

    // ///////////////////////////////////////////////////////
    // Data
    // ///////////////////////////////////////////////////////
    //运动精灵的速度
    private float CLOUD_SCALE=1.5f;
    private Sprite mCloud1, mCloud2;
    /**
     * These are x limits for each cloud's left edge, computed once in initBackgroudScene.
     */
    private float CLOUD1_LEFT_BORDER,CLOUD1_RIGHT_BORDER,
    CLOUD2_LEFT_BORDER,CLOUD2_RIGHT_BORDER;
    /**
     * These defaults are replaced with random speeds in initBackgroudScene before any frame runs.
     */
    private float CLOUD_SPEED1 = 20f, CLOUD_SPEED2 =20f;
    // String
    private String mStrPlay;
    private String mStrTitle1, mStrTitle2;
    // Font
    private Font mFontPlay, mTitleFont;
    private MainMenuButtons mMainMenuButtons;
    // ///////////////////////////////////////////////////////
    // Constructor
    // ///////////////////////////////////////////////////////
    public MainMenuScene(F2FGameActivity pContext) {
        super(4, pContext);
        // loadScene must run before the handler is registered, because updateCloud reads mCloud1
        // and mCloud2, which loadScene creates.
        loadScene();
        registerUpdateHandler(new IUpdateHandler() {

            @Override
            public void reset() {

            }

            @Override
            public void onUpdate(float pSecondsElapsed) {
                // This runs every frame. The clouds move by their own velocity, and updateCloud
                // only flips their direction at the borders.
                updateCloud();
            }

        });
    }

    // ///////////////////////////////////////////////////////
    // Smethod
    // ///////////////////////////////////////////////////////
    @Override
    public void loadScene() {
        // Fonts and strings must be loaded first, because initPlayButton builds its Text objects
        // from them.
        loadResources();
        initBackgroudScene(this);
        initPlayButton(this, 1);
        initMenuSprites(this, 1);
    }

    private void loadResources() {
        loadFont();
        loadStringsFromXml();
    }

    private void loadFont() {
        mFontPlay = mContext.mResource.getBaseFontByKey(Resource.FONT.MAINMENU_PLAY.mKey);
        mTitleFont=mContext.mResource.getBaseFontByKey(Resource.FONT.GAME_TITLE_FONT.mKey);
    }

    private void loadStringsFromXml() {
        Resources res = mContext.getResources();
        mStrPlay = res.getString(R.string.str_startGame);
        mStrTitle1=res.getString(R.string.title_1);
        // The title_2 resource is a format string, and "&" is substituted into its placeholder.
        mStrTitle2=String.format(res.getString(R.string.title_2), "&");
    }

    private void initBackgroudScene(Scene pScene) {
        TextureRegion textureRegion = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.MAINMENU_BACKGROUND.mKey);
        Sprite background = new Sprite(0, 0, CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT, textureRegion);
        pScene.getBottomLayer().addEntity(background);

        // cloud
        CLOUD_SPEED1 = MathUtils.random(15.0f, 25.0f);
        CLOUD_SPEED2 = MathUtils.random(10.0f, 20.0f);
        TextureRegion[] clouds = mContext.mResource
                .getArrayTextureRegionByKey(Resource.TEXTURE.GAME_CLOUD.mKey);
        // The sprite is drawn at 1.5 times its region size. For example, a 100x60 region with a
        // scale value of 1 gives a 150x90 cloud placed at (15, 72).
        mCloud1 = new Sprite(clouds[0].getWidth() * CLOUD_SCALE * 0.1f * CommonConst.RALE_SAMALL_VALUE, clouds[0]
                .getHeight()
                * CLOUD_SCALE * 0.8f * CommonConst.RALE_SAMALL_VALUE, clouds[0].getWidth() * CommonConst.RALE_SAMALL_VALUE
                * CLOUD_SCALE, clouds[0].getHeight() * CommonConst.RALE_SAMALL_VALUE * CLOUD_SCALE, clouds[0]);
        mCloud1.setVelocityX(CLOUD_SPEED1 * CommonConst.RALE_SAMALL_VALUE);
        // Cloud 2 starts with its left edge 1.1 scaled cloud widths in from the right side of the
        // camera.
        mCloud2 = new Sprite(CommonConst.CAMERA_WIDTH - clouds[1].getWidth() * CLOUD_SCALE * 1.1f
                * CommonConst.RALE_SAMALL_VALUE, clouds[1].getHeight() * CLOUD_SCALE * 1.4f * CommonConst.RALE_SAMALL_VALUE,
                clouds[1].getWidth() * CommonConst.RALE_SAMALL_VALUE * CLOUD_SCALE, clouds[1].getHeight()
                        * CommonConst.RALE_SAMALL_VALUE * CLOUD_SCALE, clouds[1]);
        mCloud2.setVelocityX(CLOUD_SPEED2 * CommonConst.RALE_SAMALL_VALUE);
        getBottomLayer().addEntity(mCloud1);
        getBottomLayer().addEntity(mCloud2);
        CLOUD1_LEFT_BORDER=mCloud1.getWidth() * 0.5f;
        CLOUD2_LEFT_BORDER=mCloud1.getWidth() * 0.8f;
        // Cloud 1 turns back a width and a half short of the right edge; with a 100-unit-wide
        // cloud on a 480-wide camera it reverses at x = 330.
        CLOUD1_RIGHT_BORDER=CommonConst.CAMERA_WIDTH - mCloud1.getWidth() * 1.5f;
        // This border keeps cloud 2's right edge from passing the camera's right edge.
        CLOUD2_RIGHT_BORDER=CommonConst.CAMERA_WIDTH - mCloud2.getWidth();
    }

    private void updateCloud() {
        // A cloud that has crossed a border gets its velocity pointed back inward and is snapped
        // onto the border. A long frame therefore cannot leave it outside. Between the borders its
        // velocity is left unchanged.
        if (mCloud1.getX() < CLOUD1_LEFT_BORDER) {
            mCloud1.setVelocityX(CLOUD_SPEED1 * CommonConst.RALE_SAMALL_VALUE);
            mCloud1.setPosition(CLOUD1_LEFT_BORDER, mCloud1.getY());
        } else if (mCloud1.getX() > CLOUD1_RIGHT_BORDER) {
            mCloud1.setVelocityX(-CLOUD_SPEED1 * CommonConst.RALE_SAMALL_VALUE);
            mCloud1.setPosition(CLOUD1_RIGHT_BORDER, mCloud1.getY());
        }
        if (mCloud2.getX() < CLOUD2_LEFT_BORDER) {
            mCloud2.setVelocityX(CLOUD_SPEED2 * CommonConst.RALE_SAMALL_VALUE);
            mCloud2.setPosition(CLOUD2_LEFT_BORDER, mCloud2.getY());
        } else if (mCloud2.getX() > CLOUD2_RIGHT_BORDER) {
            mCloud2.setVelocityX(-CLOUD_SPEED2 * CommonConst.RALE_SAMALL_VALUE);
            mCloud2.setPosition(CLOUD2_RIGHT_BORDER, mCloud2.getY());
        }
    }

    private void initMenuSprites(Scene pScene, int pLayerIndex) {
        // Creating and placing the other menu buttons is handed to MainMenuButtons, which is given
        // this scene and the value 2.
        mMainMenuButtons = new MainMenuButtons(mContext, this, 2);
        mMainMenuButtons.createButtons();
    }

    /**
     * 初始化开始按钮
     * 
     * @param pScene
     * @param pLayerIndex 所在的层
     */
    private void initPlayButton(Scene pScene, int pLayerIndex) {
        // crab and 螃蟹吐出泡泡
        TiledTextureRegion crabRegion =
                mContext.mResource.getTiledTextureRegionByKey(Resource.TILEDTURE.MAIN_MENU_CRAB.mKey);
        // The crab sits 0.2 tile widths from the left, with its bottom 0.2 tile heights above the
        // bottom edge. For example, an 80-high tile on a 320-high camera gives y = 224. It
        // animates a clone of the region, so its tile changes act on a copy rather than the region
        // kept in mResource.
        AnimatedSprite mSpriteCrab = new AnimatedSprite(crabRegion.getTileWidth() * 0.2f
                * CommonConst.RALE_SAMALL_VALUE, CommonConst.CAMERA_HEIGHT - crabRegion.getTileHeight() * 1.2f
                * CommonConst.RALE_SAMALL_VALUE, crabRegion.getTileWidth() * CommonConst.RALE_SAMALL_VALUE,
                crabRegion.getTileHeight() * CommonConst.RALE_SAMALL_VALUE, crabRegion.clone());
        // Each frame is shown for 500 ms, and the animation loops.
        mSpriteCrab.animate(500, true);
        getLayer(pLayerIndex).addEntity(mSpriteCrab);
        // TITLE1
        Text mTextTitle1 = new Text(0, 0, mTitleFont, mStrTitle1);
        float titleWidth = mTextTitle1.getWidth();
        float titleHeight = mTextTitle1.getHeight();
        float titlePX = (CommonConst.CAMERA_WIDTH - titleWidth) / 2.0f;
        // The title gets a quarter of the free vertical space above it. For example, a 40-high
        // title on a 320-high camera gives y = (320 - 40) / 4 = 70.
        float titlePY = (CommonConst.CAMERA_HEIGHT - titleHeight) / 4.0f;
        mTextTitle1.setPosition(titlePX, titlePY);
        getLayer(pLayerIndex).addEntity(mTextTitle1);
        // TITLE2
        Text mTextTitle2 = new Text(0, 0, mTitleFont, mStrTitle2);
        titleWidth = mTextTitle2.getWidth();
        titleHeight = mTextTitle2.getHeight();
        titlePX = (CommonConst.CAMERA_WIDTH - titleWidth) / 2.0f;
        // The second line moves down by its own height, since titleHeight now holds the second
        // title's height.
        titlePY = titlePY + titleHeight;
        mTextTitle2.setPosition(titlePX, titlePY);
        getLayer(pLayerIndex).addEntity(mTextTitle2);

        // 按钮开始
        // sprite
        TextureRegion startGameRegion = mContext.mResource
                .getTextureRegionByKey(Resource.TEXTURE.MAINMENU_PLAY_BLANK.mKey);
        float bntPlayWidth = startGameRegion.getWidth() * CommonConst.RALE_SAMALL_VALUE;
        float bntPlayHeight = startGameRegion.getHeight() * CommonConst.RALE_SAMALL_VALUE;
        float bntPlayPX = (CommonConst.CAMERA_WIDTH - bntPlayWidth) / 2.0f;
        // The button's top sits 40 scaled units below the bottom of the second title line.
        float bntPlayPY = titlePY + titleHeight + 40 * CommonConst.RALE_SAMALL_VALUE;

        Sprite startGame =
                new Sprite(bntPlayPX, bntPlayPY, bntPlayWidth, bntPlayHeight, startGameRegion) {
                    @Override
                    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
                            float pTouchAreaLocalY) {
                        // Only a press changes the status. Returning true for every action also
                        // consumes moves and releases on the button.
                        if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                            mContext.setStatus(F2FGameActivity.Status.LEVEL_OPTION);
                        }
                        return true;
                    }

                };

        pScene.getLayer(pLayerIndex).addEntity(startGame);
        // Without this registration the layer would not send touches to onAreaTouched.
        pScene.getLayer(pLayerIndex).registerTouchArea(startGame);

        // font start
        Text mTextPlay = new Text(0, 0, mFontPlay, mStrPlay);
        // The label is centred on the button: button x plus half the button width, minus half the
        // text width. For example, 140 + 100 - 40 = 200.
        float play_value_original_x =
                bntPlayPX + startGameRegion.getWidth() * CommonConst.RALE_SAMALL_VALUE / 2.0f
                        - mTextPlay.getWidth() / 2.0f;
        float play_value_original_y =
                bntPlayPY + startGameRegion.getHeight() * CommonConst.RALE_SAMALL_VALUE / 2.0f
                        - mTextPlay.getHeight() / 2.0f;
        mTextPlay.setPosition(play_value_original_x, play_value_original_y);
        getLayer(pLayerIndex).addEntity(mTextPlay);
    }
}
