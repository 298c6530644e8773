/*
 * Keeps the summer and winter working-hour settings in an XML file under the web context. The
 * settings are cached as SeasonSetting objects in a static Vector shared by every instance.
 * getInstance reloads the cache when it is empty or when the file's modification time differs from
 * the time recorded at the last load. If the file is missing, the default seasons are written
 * first. getDefaultWorktime picks the season in force on a date. updateSeason rewrites the season
 * elements in place, and the next getInstance call then sees the new modification time and
 * reloads.
 */
package com.sylarix.module.worktime;

import com.sylarix.common.StartUpServlet;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JStringToolkit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * 操作描述：设置工作的季节、上班时间
 * 
 */

public class WorkTimeBean {
    /**日志对象*/
	private static LogHelper log = new LogHelper(WorkTimeBean.class);
    /**工作时间列表*/
	private static Vector seasonVec = new Vector();
    /**路径*/	
	private static String path = "/WEB-INF/classes/config/workTime.xml";
    /**修改时间*/
	private static long modifyTime = 0L;
    /**配置文件*/
	private static String conFile = "";

	/**
	 * conFile is static, so each construction resets the shared path from
	 * StartUpServlet.contextPath.
	 */
	private WorkTimeBean() {
		conFile = StartUpServlet.contextPath + path;
	}

	/**
	 * The file time is read before the constructor sets conFile, so on the first call the path is
	 * still empty, but the empty seasonVec forces a load anyway. Each call returns a new object
	 * over the same static state. It returns null if loading throws.
	 */
	public static WorkTimeBean getInstance() {
		long fileTime = new File(conFile).lastModified();
		WorkTimeBean timeBean = new WorkTimeBean();

		if ((seasonVec.size() < 1) || (modifyTime != fileTime)) {
			try {
				timeBean.loadSeason();
			} catch (Exception e) {
				log.error(null, e);
				return null;
			}
		}
		return timeBean;
	}

    /**
     * 读取配置文件中的季节
     */
	public void loadSeason() throws Exception {
		SAXBuilder builder = new SAXBuilder();
		// With this feature set, the parser rejects any document that contains a DOCTYPE
		// declaration.
		builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Document doc = null;
		try {
			doc = builder.build(new FileInputStream(conFile));
		} catch (FileNotFoundException not) {
			log.info("创建数据文件:" + conFile);
			creatSeasons();
			doc = builder.build(new FileInputStream(conFile));
		}
		Element root = doc.getRootElement();
		List seasonList = root.getChildren();
		Iterator it = seasonList.iterator();
		// The vector is cleared only after the document parsed, so a parse failure leaves the old
		// seasons cached.
		seasonVec.clear();
		while (it.hasNext()) {
			// Every child of the root must have beginDate, morning and afternoon children. A
			// missing one makes getChild return null, which causes a NullPointerException.
			Element node = (Element) it.next();
			SeasonSetting season = new SeasonSetting();
			season.setId(node.getChildText("id"));
			season.setBegMonth(node.getChild("beginDate").getChildText("month"));
			season.setBegDay(node.getChild("beginDate").getChildText("day"));

			Element morNode = node.getChild("morning");
			season.setMor_begHour(morNode.getChildText("begHour"));
			season.setMor_begMin(morNode.getChildText("begMin"));
			season.setMor_endHour(morNode.getChildText("endHour"));
			season.setMor_endMin(morNode.getChildText("endMin"));

			Element aftNode = node.getChild("afternoon");
			season.setAft_begHour(aftNode.getChildText("begHour"));
			season.setAft_begMin(aftNode.getChildText("begMin"));
			season.setAft_endHour(aftNode.getChildText("endHour"));
			season.setAft_endMin(aftNode.getChildText("endMin"));
			seasonVec.add(season);
		}
		// Recording the file time here is what stops getInstance from reloading until the file
		// changes again.
		modifyTime = new File(conFile).lastModified();
	}

    /**
     * 得到组织默认工作时间
     * @param date 日期
     * @return 默认工作时间
     */
	public DefaultWorkTime getDefaultWorktime(String date) {
		// The year is the text before the first '-', so the date must be year-first.
		DefaultWorkTime dw = new DefaultWorkTime();
		int i = date.indexOf("-");
		String year = date.substring(0, i);
		Date sdate = JStringToolkit.stringToDate(date);
		// 必要时重新加载配置文件
		WorkTimeBean.getInstance();
		Vector vc = getseasonVec();
		Iterator it = vc.iterator();
		// A season starting later in the year began the year before for this date, so winter also
		// covers the dates before the summer start; the season with the latest start on or before
		// the date gives the hours.
		Date latest = null;
		// Example with the default starts of 05-08 and 10-07: for a date of 03-10, both starts
		// fall after it and are moved back a year. 10-07 is then the latest start, so winter hours
		// apply. Seasons whose id is neither sum nor wint are skipped, and if none qualifies, this
		// method sets no times on dw.
		while (it.hasNext()) {
			SeasonSetting season = (SeasonSetting) it.next();
			if ("sum".equalsIgnoreCase(season.getId())
							|| "wint".equalsIgnoreCase(season.getId())) {
				Calendar beg = Calendar.getInstance();
				beg.setTime(JStringToolkit.stringToDate(year + "-"
								+ season.getBegMonth() + "-" + season.getBegDay()));
				if (beg.getTime().after(sdate)) {
					beg.add(Calendar.YEAR, -1);
				}
				if ((latest == null) || beg.getTime().after(latest)) {
					latest = beg.getTime();
					// The times are HH:mm, with no seconds part, unlike the strings WorkDay
					// builds.
					dw.setMor_begin(season.getMor_begHour() + ":"
									+ season.getMor_begMin());
					dw.setMor_end(season.getMor_endHour() + ":"
									+ season.getMor_endMin());
					dw.setAft_begin(season.getAft_begHour() + ":"
									+ season.getAft_begMin());
					dw.setAft_end(season.getAft_endHour() + ":"
									+ season.getAft_endMin());
				}
			}
		}
		return dw;
	}

    /**
     * 更新工作时间配置
     * @param vc 工作时间配置的Vector
     */
	public static void updateSeason(Vector vc) throws IOException {
		// 构造时设置配置文件路径
		new WorkTimeBean();
		if (vc == null) {
			throw new IllegalArgumentException("传递的值有误！");
		}
		SAXBuilder builder = new SAXBuilder();
		builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Document doc = null;
		try {
			doc = builder.build(new FileInputStream(conFile));
		} catch (Exception e) {
			throw new IOException("读配置数据错误" + conFile);
		}
		Element root = doc.getRootElement();
		List seasonList = root.getChildren();
		// Entries map to season elements by position. A vc with more entries than the file has
		// seasons is rejected, and extra seasons in the file are left unchanged.
		if (seasonList.size() < vc.size()) {
			throw new IllegalArgumentException("参数结点数过多Elemet:season");
		}
		for (int i = 0; i < vc.size(); i++) {
			SeasonSetting newSeason = (SeasonSetting) vc.get(i);
			Element season = (Element) seasonList.get(i);
			season.getChild("id").setText(newSeason.getId());
			Element begDate = season.getChild("beginDate");
			begDate.getChild("month").setText(newSeason.getBegMonth());
			begDate.getChild("day").setText(newSeason.getBegDay());
			Element morning = season.getChild("morning");
			morning.getChild("begHour").setText(newSeason.getMor_begHour());
			morning.getChild("begMin").setText(newSeason.getMor_begMin());
			morning.getChild("endHour").setText(newSeason.getMor_endHour());
			morning.getChild("endMin").setText(newSeason.getMor_endMin());
			Element afternoon = season.getChild("afternoon");
			afternoon.getChild("begHour").setText(newSeason.getAft_begHour());
			afternoon.getChild("begMin").setText(newSeason.getAft_begMin());
			afternoon.getChild("endHour").setText(newSeason.getAft_endHour());
			afternoon.getChild("endMin").setText(newSeason.getAft_endMin());
		}
		// 写入文件
		XMLOutputter out = new XMLOutputter();
		// The file is overwritten whole. seasonVec is not updated here; the next getInstance
		// reloads it because the modification time changed.
		FileOutputStream os = new FileOutputStream(conFile);
		out.output(doc, os);
	}

    /**
     * 创建一些季节和时间数据
     */
	public void creatSeasons() throws IOException {
		// Builds the layout loadSeason expects. Summer starts 05-08 with hours 08:00–12:00 and
		// 14:00–17:00; winter starts 10-07 with 08:00–12:00 and 13:30–17:00.
		Document doc = new Document();
		Element root = new Element("worktime");
		doc.setRootElement(root);

		Element season = new Element("season");
		Element id = new Element("id");
		id.setText("sum");
		season.addContent(id);
		Element beginDate = new Element("beginDate");
		Element sum_beg_month = new Element("month").setText("05");
		Element sum_beg_day = new Element("day").setText("08");
		beginDate.addContent(sum_beg_month);
		beginDate.addContent(sum_beg_day);
		season.addContent(beginDate);
		Element morning = new Element("morning");
		Element begHour = new Element("begHour").setText("08");
		Element begMin = new Element("begMin").setText("00");
		Element endHour = new Element("endHour").setText("12");
		Element endMin = new Element("endMin").setText("00");
		morning.addContent(begHour);
		morning.addContent(begMin);
		morning.addContent(endHour);
		morning.addContent(endMin);
		season.addContent(morning);
		Element afternoon = new Element("afternoon");
		afternoon.addContent(new Element("begHour").setText("14"));
		afternoon.addContent(new Element("begMin").setText("00"));
		afternoon.addContent(new Element("endHour").setText("17"));
		afternoon.addContent(new Element("endMin").setText("00"));
		season.addContent(afternoon);
		root.addContent(season);

		Element winter = new Element("season");
		winter.addContent(new Element("id").setText("wint"));
		Element win_beg = new Element("beginDate");
		win_beg.addContent(new Element("month").setText("10"));
		win_beg.addContent(new Element("day").setText("07"));
		winter.addContent(win_beg);
		Element win_mor = new Element("morning");
		win_mor.addContent(new Element("begHour").setText("08"));
		win_mor.addContent(new Element("begMin").setText("00"));
		win_mor.addContent(new Element("endHour").setText("12"));
		win_mor.addContent(new Element("endMin").setText("00"));
		winter.addContent(win_mor);
		Element win_aft = new Element("afternoon");
		win_aft.addContent(new Element("begHour").setText("13"));
		win_aft.addContent(new Element("begMin").setText("30"));
		win_aft.addContent(new Element("endHour").setText("17"));
		win_aft.addContent(new Element("endMin").setText("00"));
		winter.addContent(win_aft);
		root.addContent(winter);

		XMLOutputter out = new XMLOutputter();
		FileOutputStream os = new FileOutputStream(conFile);
		out.output(doc, os);
	}

	/**
	 * @return 返回 seasonVec。
	 */
	public Vector getseasonVec() {
		// This returns the shared static vector itself, so changes to it affect every caller.
		return seasonVec;
	}

	/**
	 * @param seasonVec
	 *            要设置的 seasonVec。
	 */
	public void setseasonVec(Vector seasonVec) {
		// This replaces the cache for all instances. getInstance reloads from the file if the new
		// vector is empty or the file time differs.
		WorkTimeBean.seasonVec = seasonVec;
	}
}
