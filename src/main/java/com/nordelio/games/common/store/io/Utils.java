package com.nordelio.games.common.store.io;

import android.os.Environment;

import com.nordelio.games.common.store.data.TablePath;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * File helpers for the store data kept on external storage, and splitting of saved lines.
 */
public class Utils
{
	/**
	 * Maps a path relative to the external storage root to a file.
	 */
	private static File toFile(String pPath)
	{
		// pPath is appended as it is, so it must start with a separator, for example
		// "/game/save.txt".
		return new File(Environment.getExternalStorageDirectory().getPath() + pPath);
	}

	/**
	 * Reads the lines of the file at external storage root + pPath.
	 *
	 * @return the lines, or null when the file is missing or cannot be read
	 */
	public static String[] readFile(String pPath)
	{
		File file = toFile(pPath);
		if (!file.isFile()) {
			// A missing file gives null, but an empty file gives an empty array.
			return null;
		}
		ArrayList<String> lines = new ArrayList<String>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)))
		{
			String line;
			while ((line = reader.readLine()) != null) {
				lines.add(line);
			}
		}
		catch (IOException ex)
		{
			// A read error also gives null, the same as a missing file.
			return null;
		}
		return lines.toArray(new String[lines.size()]);
	}

	/**
	 * Writes pData, one entry a line, to the file at external storage root + pPath, replacing it
	 * and creating missing folders.
	 */
	public static void writeFile(String pPath, String[] pData) throws Exception
	{
		File file = toFile(pPath);
		File parent = file.getParentFile();
		// A folder that cannot be made fails here with its path, before the file is opened.
		if ((parent != null) && (!parent.isDirectory()) && (!parent.mkdirs())) {
			throw new IOException("Cannot create folder " + parent.getPath());
		}
		// false truncates any old file instead of appending to it.
		try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, false), StandardCharsets.UTF_8)))
		{
			for (int i = 0; i < pData.length; i++) {
				writer.write(pData[i]);
				// Every entry, the last included, ends with "\n", so readFile gives back as many
				// lines as were written.
				writer.write("\n");
			}
		}
	}

	/**
	 * Splits pLine by TablePath.SEPARATOR_ITEM into exactly pCount fields: empty fields are kept,
	 * missing trailing fields become "" and extra fields are dropped.
	 */
	public static String[] getSplitData(String pLine, int pCount)
	{
		String[] result = new String[pCount];
		// The separator is quoted so it is matched literally. Limit -1 keeps trailing empty
		// fields: with a comma separator, "1,2," and pCount 4 give "1", "2", "", "".
		String[] parts = pLine.split(Pattern.quote(TablePath.SEPARATOR_ITEM), -1);
		for (int i = 0; i < result.length; i++) {
			result[i] = (i < parts.length) ? parts[i] : "";
		}
		return result;
	}
}
