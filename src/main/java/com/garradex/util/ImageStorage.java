/*
 * Manages a folder named formats under external storage. It creates subfolders, saves Bitmaps
 * there as JPEG, checks and deletes single files, and wipes the whole tree. Every path is built by
 * appending a name to rootDir, so an empty name means rootDir itself.
 */
package com.garradex.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/** 
 * 图片保存类 
 */  
public class ImageStorage {  
	
    /**
     * Resolved once when the class loads; the trailing slash lets names be appended directly.
     */
    public static String rootDir =  Environment.getExternalStorageDirectory() + "/formats/";  
  
    /** 
     * 在SD卡上创建文件夹 
     */  
    public static File createDir(String dirName){  
        File dir = new File(rootDir + dirName );  
          
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){  
            // mkdir creates only the last folder, so it fails when a parent is missing. The File
            // is returned either way, and nothing is created if storage is not mounted.
            boolean flag = dir.mkdir();   
            System.out.println("createSDDir:" + dir.getAbsolutePath());   
            System.out.println("createSDDir:" + flag);   
        }  
        return dir;  
    }  
    
  public static void clearDir() {
		File dir = new File(rootDir);
		if (dir==null||!dir.exists()||!dir.isDirectory()) 
			return;
		// Files are deleted before their folder because File.delete removes only empty
		// directories.
		for (File file : dir.listFiles()) {
			if (file.isFile()) {
				file.delete(); // 删除所有文件
			} else if (file.isDirectory()) {
				deleteDir(file); // 递归的方式删除子文件夹
			}
		}
		dir.delete();// 删除目录本身
	}

  /**
   * 递归删除指定文件夹及其内容
   */
  private static void deleteDir(File dir) {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isFile()) {
					file.delete();
				} else if (file.isDirectory()) {
					deleteDir(file);
				}
			}
		}
		dir.delete();
	}

    /** 
     * 保存图片 
     *  
     * @param bm 
     * @param picName 
     */  
  public static void saveBitmap(Bitmap bm, String picName){

  try {
   // Makes sure rootDir exists before writing. For example, picName "a" is saved as
   // rootDir/a.JPEG, replacing any older file of that name.
   if (!ImageStorage.exists("")) {
    ImageStorage.createDir("");
   }
   File f = new File(ImageStorage.rootDir, picName +".JPEG");   
   if (f.exists()) {
    f.delete();
   }
   FileOutputStream out = new FileOutputStream(f);
   try {
	bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
} catch (Exception e) {
	
}
   out.flush();
   out.close();


  } catch (FileNotFoundException e) {
   e.printStackTrace();
  } catch (IOException e) {
   e.printStackTrace();
  }  
  } 
  
    /** 
     * 判断文件是否存在 
     */  
    public static boolean exists(String dirName){  
        File file = new File(rootDir + dirName);  
        file.isFile();  
        return file.exists();  
    }  
  
    public static void deleteFile(String fileName){  
        File file = new File(rootDir + fileName);  
        if(file.isFile()){  
            file.delete();  
        }  
        file.exists();  
    }  
  
}
