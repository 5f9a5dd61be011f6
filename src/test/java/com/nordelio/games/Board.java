package com.nordelio.games;

import com.nordelio.games.res.Const;
import com.nordelio.games.scene.GameScene;

import java.lang.reflect.Field;

import org.anddev.andengine.entity.sprite.AnimatedSprite;

/** Reads and lays out a game's board: the piece type of each cell, -1 for an empty one, 8 for a bomb. */
public class Board {
	/**
	 * Type values returned by types(), besides piece types 0 to 5.
	 */
	public static final int EMPTY = -1, BOMB = 8;
	private final GameScene mScene;

	public Board(GameScene pScene) {
		mScene = pScene;
	}

	private static Object get(Object pObject, String pField) {
		try {
			// getDeclaredField only finds fields declared on the object's own runtime class, not
			// inherited ones.
			Field field = pObject.getClass().getDeclaredField(pField);
			field.setAccessible(true);
			return field.get(pObject);
		} catch (ReflectiveOperationException e) {
			// Reflection failures become AssertionError, so a renamed field fails the test.
			throw new AssertionError(e);
		}
	}

	private static void set(Object pObject, String pField, Object pValue) {
		try {
			Field field = pObject.getClass().getDeclaredField(pField);
			field.setAccessible(true);
			field.set(pObject, pValue);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public AnimatedSprite piece(int pRow, int pColumn) {
		// mSpritePictures is indexed [row][column].
		return (AnimatedSprite) ((Object[][]) get(mScene, "mSpritePictures"))[pRow][pColumn];
	}

	public int[][] types() {
		int[][] types = new int[Const.MAP_HEIGHT][Const.MAP_WIDTH];
		for (int i = 0; i < Const.MAP_HEIGHT; i++) {
			for (int j = 0; j < Const.MAP_WIDTH; j++) {
				AnimatedSprite piece = piece(i, j);
				// A null cell reads as EMPTY.
				types[i][j] = piece == null ? EMPTY : (Integer) get(piece, "mType");
			}
		}
		return types;
	}

	/** Gives each piece the type of pTypes (rows of digits, '.' an empty cell, ' ' one left as it is), as if it had been dealt so. */
	public void lay(String... pRows) {
		Object[][] pieces = (Object[][]) get(mScene, "mSpritePictures");
		for (int i = 0; i < pRows.length; i++) {
			// Short rows, or fewer rows than the board, leave the remaining cells as they are.
			for (int j = 0; j < pRows[i].length(); j++) {
				AnimatedSprite piece = (AnimatedSprite) pieces[i][j];
				char c = pRows[i].charAt(j);
				if (c == ' ') {
					continue;
				} else if (c == '.') {
					piece.setVisible(false);
					// The cell is hidden and cleared, so it reads as EMPTY afterwards.
					pieces[i][j] = null;
				} else {
					set(piece, "mType", c - '0');
					// The tile index is twice the type, so type 3 shows tile 6.
					piece.setCurrentTileIndex((c - '0') * 2);
				}
			}
		}
		set(mScene, "isNeedCheckClear", true);
	}

	/** Puts a bomb in the cell, as a group of four in the bomb mode does. */
	public void bomb(int pRow, int pColumn) {
		float[] center = center(pRow, pColumn);
		try {
			java.lang.reflect.Method createBomb = GameScene.class.getDeclaredMethod("createBomb", int.class, int.class, float.class, float.class);
			createBomb.setAccessible(true);
			// createBomb takes the cell's top-left corner, so half a tile is taken back from the
			// centre.
			createBomb.invoke(mScene, pRow, pColumn, center[0] - Const.MAP_TILE_WIDTH / 2f, center[1] - Const.MAP_TILE_HEIGHT / 2f);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public int score() {
		return (Integer) get(mScene, "mScore");
	}

	/** The centre of a cell on the screen. */
	public float[] center(int pRow, int pColumn) {
		float[] corner = ((float[][][]) get(mScene, "mPosition"))[pRow][pColumn];
		// mPosition holds the top-left corner of each cell.
		return new float[] { corner[0] + Const.MAP_TILE_WIDTH / 2f, corner[1] + Const.MAP_TILE_HEIGHT / 2f };
	}

	/** A board where no two neighbours match: row i, column j holds (i + 2j) mod 6. */
	public static String[] calm() {
		String[] rows = new String[Const.MAP_HEIGHT];
		for (int i = 0; i < rows.length; i++) {
			StringBuilder row = new StringBuilder();
			for (int j = 0; j < Const.MAP_WIDTH; j++) {
				// Row neighbours differ by 2 mod 6 and column neighbours by 1, so none match. Row
				// 0 reads "0240240".
				row.append((i + 2 * j) % 6);
			}
			rows[i] = row.toString();
		}
		return rows;
	}
}
