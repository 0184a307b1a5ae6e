/*
 * Creates the app's history file on external storage and supplies its path. create_folder_for_hist
 * makes Android, Android/data and Android/data/ru.cyvelix.dictu in that order, because File.mkdir
 * makes one level and needs its parent. It then creates hist.txt only if absent. File_hist returns
 * the path that history readers and writers use.
 */
package ru.cyvelix.dictu;

import android.os.Environment;

import java.io.File;

public class history_func{
    
	public static void create_folder_for_hist(){
		
        try{
          File myNewFolder = new File(Environment.getExternalStorageDirectory().toString()+"/Android");
       	  // mkdir returns false instead of throwing when the folder already exists, so repeat
       	  // calls pass through.
       	  myNewFolder.mkdir();
       	  }
        catch(Exception e){
          	 System.out.println("Че-то не то");
	         // Any exception here ends the whole process.
	         System.exit(0);
        }
        
        
        String newFolder = "/data";
          try{
          		File myNewFolder = new File(Environment.getExternalStorageDirectory().toString()+"/Android"+newFolder);
              	myNewFolder.mkdir();
          }
          catch(Exception e){
          	System.out.println("Че-то не то");
 	         System.exit(0);
          }
          
          newFolder = "/ru.cyvelix.dictu";
          try{
              File myNewFolder = new File(Environment.getExternalStorageDirectory().toString()+"/Android"+"/data"+ newFolder);
              myNewFolder.mkdir();
          }
          catch(Exception e){
              System.out.println("Че-то не то");
     	      System.exit(0);
          }
          
          try{
              File myNewFolder = new File(Environment.getExternalStorageDirectory().toString()+"/Android/data/ru.cyvelix.dictu/hist.txt");
              if (!myNewFolder.exists()){
            	  myNewFolder.createNewFile();
              }
          }
          catch(Exception e){
              System.out.println("Че-то не то");
     	      System.exit(0);
          }
         }  
	 
		public static String File_hist(){
			
			// Rebuilt from the current external storage directory on each call; it must match the
			// path created above.
			return Environment.getExternalStorageDirectory().toString()+"/Android/data/ru.cyvelix.dictu/hist.txt";
		}
 }
