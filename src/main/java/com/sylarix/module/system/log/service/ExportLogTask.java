/*
 * Scheduled task that exports pending log rows into the directory from
 * JReadConfigFile.getLogPath(), then logs success or failure according to the boolean that
 * ExportLog.export returns.
 */
package com.sylarix.module.system.log.service;

import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.JReadConfigFile;

public class ExportLogTask extends LsnrTask {
	
	private LogHelper log = new LogHelper(ExportLogTask.class);
	
    @Override
    public void run(){
    	String path = JReadConfigFile.getLogPath();
    	log.info(JDateToolkit.getNowDate3()+"->ExportLogTask run!");
    	ExportLog pl = new ExportLog();
    	
    	if(pl.export(path)){
    		log.info("ExportLogTask success!");
    	}else{
    		log.info("ExportLogTask failure!");
    	}
    	
    
        
    }
    
}
