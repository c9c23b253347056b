package com.dranetor.ismp;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Chooser filter that shows directories plus files ending in .zip or .jar, in any case.
 */
class ZIPFileFiter extends FileFilter {
	/**
	 * Return a single String description for the accepted set of files
	 */
	public String getDescription()
	{
		return "*.zip or *.jar Files";
	}

	/**
		Return true if the given filename has one of the valid extensions.
		Otherwise return false.
	*/
	public boolean accept(File f)
	{
		if(f == null || f.getAbsolutePath() == null) return false;

		// if the argument is a directory, then don't filter
		if (f != null && f.isDirectory()) return true;

		// Takes the text after the last dot of the full path. "lib.v2/driver" yields "v2/driver"
		// and is rejected.
		int index = f.getAbsolutePath().lastIndexOf(".");
		if (index == -1) return false;
		String ext =f.getAbsolutePath().substring((index + 1));
		if( !ext.equalsIgnoreCase("zip") && !ext.equalsIgnoreCase("jar")) return false;
		return true;
	}	
}
