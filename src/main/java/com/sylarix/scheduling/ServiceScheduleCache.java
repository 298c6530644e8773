/*
 * Parses the schedule XML into ServiceSchedule objects keyed by id, kept in a static map keyed by
 * file path. The file is reloaded only when its modification time is newer than the cached one.
 * readDoc and getServiceSchedules both refresh through writeCache first, then read the entry for
 * the current path. The path is static too, so setFilePath on any instance changes it for all.
 */
package com.sylarix.scheduling;

import com.sylarix.log.LogHelper;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ServiceScheduleCache {
	
	
	private LogHelper log = new LogHelper(ServiceScheduleCache.class);
    
    private static Map cache = new HashMap();
    
    private static String filePath="";
    
    public synchronized ServiceSchedule readDoc(String ServiceScheduleID)
    {
    	writeCache();
    	// With no cached entry for the path, for example after a failed first load, this
    	// dereference throws NullPointerException; an unknown id returns null.
    	return (ServiceSchedule)((MapServiceScheduleEntry)cache.get(filePath)).ServiceScheduleMap.get(ServiceScheduleID);
    }
    
    private void writeCache()
    {
    	try {
			File xsltFile = new File(filePath);
	
			// A missing file reports 0 here, so an existing entry is kept.
			long xslLastModified = xsltFile.lastModified();
	
			MapServiceScheduleEntry entry = (MapServiceScheduleEntry)cache.get(filePath);

			if ((entry != null) && (xslLastModified > entry.lastModified)) {
				entry = null;
			}


			if (entry == null) {
			    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			    // external entities and DTDs are not resolved
			    dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			    dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			    dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			    dbf.setExpandEntityReferences(false);
			    DocumentBuilder docBuilder = dbf.newDocumentBuilder();
			    Document doc = docBuilder.parse(new File(filePath));
			    NodeList list = doc.getDocumentElement().getElementsByTagName("serviceSchedule");
				Map ServiceScheduleMap = new Hashtable();
				for (int i=0;i<list.getLength();i++)
				{
					ServiceSchedule ServiceSchedule1 = new ServiceSchedule();
					Element e = (Element)list.item(i);
					if (e.hasAttribute("id")) {
						ServiceSchedule1.setId(e.getAttribute("id").trim());
					}
					if (e.hasAttribute("name")) {
						ServiceSchedule1.setName(e.getAttribute("name"));
					}
					if (e.hasAttribute("desc")) {
						ServiceSchedule1.setDesc(e.getAttribute("desc"));
					}
					ServiceSchedule1.setBegintime(DOMUtil.getEleText(e,"begintime"));
					
					// interval, num and sort must hold integer text. A bad value throws, the whole
					// reload is abandoned and logged, and any older cached entry stays in place.
					ServiceSchedule1.setInterval(new Integer(DOMUtil.getEleText(e,"interval")));
					ServiceSchedule1.setNum(new Integer(DOMUtil.getEleText(e,"num")));
					ServiceSchedule1.setSort(new Integer(DOMUtil.getEleText(e,"sort")));
					 
					NodeList listfailture = e.getElementsByTagName("failtures");
					HashSet set=new HashSet();
					// Each failtures element adds the text of its failture child; repeated values
					// collapse in the set.
					for(int t=0;t<listfailture.getLength();t++)
					{
						
						Element fElement = (Element)listfailture.item(t);
						set.add(DOMUtil.getEleText(fElement,"failture"));
					}
                    
					
					ServiceSchedule1.setFailtures(set);
			
					// Hashtable rejects null keys, so a schedule without an id attribute makes put
					// throw; with duplicate ids, the last one wins.
					ServiceScheduleMap.put(ServiceSchedule1.getId(),ServiceSchedule1);
				}
				
				entry=new MapServiceScheduleEntry(xslLastModified,ServiceScheduleMap);
				
		        cache.put(filePath, entry);
			}
    	}
    	catch(Exception e)
    	{
    		log.error(null,e);
    	}
    }
	
    static class MapServiceScheduleEntry {

        long lastModified;
        Map ServiceScheduleMap;

        MapServiceScheduleEntry(long lastModified, Map ServiceScheduleMap) {
            this.lastModified = lastModified;
            this.ServiceScheduleMap = ServiceScheduleMap;
        }
    }

	public  void setFilePath(String filePath) {
		ServiceScheduleCache.filePath = filePath;
	}
	
	public synchronized Map getServiceSchedules() {
		writeCache();
    	return ((MapServiceScheduleEntry)cache.get(filePath)).ServiceScheduleMap;
    }
}
