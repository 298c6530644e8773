/*
 * Stores scheduled tasks in an Oracle database over plain JDBC. Each schedule row has failure rows
 * and log rows keyed by sid, one map row keyed by mid, and input rows under that mid. Most methods
 * open a fresh connection from the static dateBase settings, run statements through bind and
 * execute, and close the connection in a finally block. Writes run statement by statement with no
 * transaction. Apart from insert, which throws, methods log an SQLException and carry on.
 * selectSchedules rebuilds the whole object graph from the five tables for every query method.
 */
package com.sylarix.service.util;

import com.sylarix.dao.core.DatabaseOperate;
import com.sylarix.log.LogHelper;
import com.sylarix.scheduling.MapInput;
import com.sylarix.scheduling.Schedule;
import com.sylarix.scheduling.ScheduleFailture;
import com.sylarix.scheduling.ScheduleLog;
import com.sylarix.scheduling.ScheduleMap;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;


public class DataBaseUtils {
	private static LogHelper log = new LogHelper(DataBaseUtils.class);
	/**
	 * url, user and password of the data source that system.properties names (dateBase), as
	 * config/jdbc.properties gives them.
	 */
	static String[] dateBase = jdbcSettings(PathUtils.getDataBaseURL());
	/**
	 * Reads the four JDBC settings for a named source, with the driver class name at index 3. A
	 * missing user or password falls back to a default, while a missing url or driver comes back
	 * null.
	 */
	private static String[] jdbcSettings(String source) {
		Properties db = DatabaseOperate.getInstance().getProp();
		return new String[] {db.getProperty(source + ".url"), db.getProperty(source + ".user", ""),
				db.getProperty(source + ".password", ""), db.getProperty(source + ".driver")};
	}
	/**
	 * Loads the driver class named in dateBase[3] before asking DriverManager for a connection, so
	 * a driver that registers itself when its class loads is available. Either failure is logged
	 * and null is returned, so no exception leaves this method.
	 */
	public static Connection createConnection(){
		try {			
			Class.forName(dateBase[3]);
			Connection con = DriverManager.getConnection(dateBase[0],dateBase[1],dateBase[2]);
			return con;
		} catch (SQLException e) {
			log.error(null,e);
			return null;
		} catch (ClassNotFoundException e) {
			log.error(null,e);
			return null;
		}
	}
	
	/**
	 * Looks the table up in Oracle's all_tables dictionary view. Both names are upper-cased
	 * because Oracle stores unquoted identifiers that way, so "schedule" matches SCHEDULE. The
	 * owner is the configured login user, so a table under another schema reports false. A query
	 * error also yields false.
	 */
	public static boolean isTableExist(String tablename) {
		String userName = dateBase[1];
		String sql = "SELECT * FROM all_tables WHERE owner = ? and table_name = ?";
		try {
			PreparedStatement st = createConnection().prepareStatement(sql);
			bind(st, userName.toUpperCase(), tablename.toUpperCase());
			ResultSet rs = st.executeQuery();
			if(rs.next()){
				return true;
			}
		} catch (SQLException e) {
			log.error(null,e);
		}
		return false;
	}
	
	/**
	 * This column order fixes the positional values in insert, which writes all nine columns
	 * without naming them. If the table already exists, the CREATE fails and the error is only
	 * logged.
	 */
	public static void createScheduleTable(){
		String sql = "CREATE TABLE schedule (sid varchar(50) NOT NULL,sname varchar(100) NOT NULL,mid varchar(200) NOT NULL,sdesc varchar(200),beginTime varchar(200) NOT NULL,sortable number NOT NULL,intervals number,num number,username varchar(200) NOT NULL)";
		try {
			Statement st = createConnection().createStatement();
			st.execute(sql);
			st.close();
		} catch (SQLException e) {
			log.error(null,e);
		}
	}
	/**
	 * The three columns fid, sid, servername appear in the order insert and selectSchedules rely
	 * on.
	 */
	public static void createFailtureTable(){
		String sql = "CREATE TABLE schedule_failture (fid varchar(50) NOT NULL,sid varchar(50) NOT NULL,servername varchar(20) NOT NULL)";
		try {
			Statement st = createConnection().createStatement();
			st.execute(sql);
			st.close();
		} catch (SQLException e) {
			log.error(null,e);
		}
	}
	/**
	 * insert writes mid, sid, eventType, eventPath, eventInvoke positionally in exactly this
	 * order.
	 */
	public static void createMapTable(){
		String sql = "CREATE TABLE schedule_map (mid varchar(50) NOT NULL,sid varchar(50) NOT NULL,eventType varchar(20) NOT NULL,eventPath varchar(200),eventInvoke varchar(200) NOT NULL)";
		try {
			Statement st = createConnection().createStatement();
			st.execute(sql);
			st.close();
		} catch (SQLException e) {
			log.error(null,e);
		}
	}
	/**
	 * Inputs hang off a map through mid. The positional insert in insert and update follows inid,
	 * mid, name, type, value.
	 */
	public static void createInputTable(){
		String sql = "CREATE TABLE schedule_map_input (inid varchar(50) NOT NULL,mid varchar(50) NOT NULL,name varchar(20) NOT NULL,type varchar(200),value varchar(200) NOT NULL)";
		try {
			Statement st = createConnection().createStatement();
			st.execute(sql);
			st.close();
		} catch (SQLException e) {
			log.error(null,e);
		}
	}
	/**
	 * insertScheduleLog writes lid, sid, begintime, endtime, result positionally in this order.
	 */
	public static void createLogTable(){
		String sql = "CREATE TABLE schedule_log (lid varchar(50) NOT NULL,sid varchar(50) NOT NULL,begintime varchar(20) NOT NULL,endtime varchar(50),result varchar(20))";
		try {
			Statement st = createConnection().createStatement();
			st.execute(sql);
			st.close();
		} catch (SQLException e) {
			log.error(null,e);
		}
	}
	
	/**
	 * Rows are written parent first: schedule, failures, map, then inputs. Failures and inputs
	 * must be non-null lists or iterating them throws NullPointerException. A failure partway
	 * leaves the earlier rows in place and is thrown to the caller.
	 */
	public static void insert(Schedule schedule) throws SQLException {
		Connection con = createConnection();
		try {
			
			//insert into schedule
			String sql = "insert into schedule values(?,?,?,?,?,?,?,?,?)";
			// The mid comes from the attached map, so getSmap() must not be null. Numeric fields
			// travel as text through bind.
			execute(con, sql, schedule.getSid(), schedule.getSname(), schedule.getSmap().getMid(), schedule.getSdesc(),
					schedule.getBeginTime(), schedule.getSortable(), schedule.getIntervals(), schedule.getNum(), schedule.getUsername());
			
			//insert into schedule_failture
			List<ScheduleFailture> f = schedule.getFailtures();
			Iterator<ScheduleFailture> itf=f.iterator();
			while(itf.hasNext()){
				ScheduleFailture failture = itf.next();
				sql = "insert into schedule_failture values(?,?,?)";
				execute(con, sql, failture.getFid(), failture.getSid(), failture.getServerName());
			}
			
			//insert into schedule_map
			ScheduleMap smap = schedule.getSmap();
			sql = "insert into schedule_map values(?,?,?,?,?)";
			execute(con, sql, smap.getMid(), smap.getSid(), smap.getEventType(), smap.getEventPath(), smap.getEventInvoke());
			
			//insert into schedule_map_input
			List<MapInput> inputs = smap.getInputs();
			Iterator<MapInput> iti=inputs.iterator();
			while(iti.hasNext()){
				MapInput in = iti.next();
				sql = "insert into schedule_map_input values(?,?,?,?,?)";
				execute(con, sql, in.getInid(), in.getMid(), in.getName(), in.getType(), in.getValue());
			}
		} finally {
			closeConnection(con);
		}
	}
	/**
	 * k tells how the stored input rows differ at the tail of smap's inputs list. With k >= 0, the
	 * first size-k inputs are updated and the last k are deleted by inid. With k < 0, the first
	 * size+k are updated and the last -k are inserted as new rows. For 5 inputs and k = 2, indices
	 * 0-2 are updated and 3-4 deleted. For k = -2, indices 0-2 are updated and 3-4 inserted. A k
	 * larger than the list size deletes every listed input. An SQLException is logged, and
	 * statements already run stay applied.
	 */
	public static void update(Schedule schedule,int k) {
		Connection con = createConnection();
		try {
			
			//update schedule
			String sql = "update schedule t set t.sname = ?,t.mid = ?,t.sdesc = ?,t.begintime = ?,t.sortable = ?," +
							"t.intervals = ?,t.num = ?,t.username = ? where t.sid = ?";
			execute(con, sql, schedule.getSname(), schedule.getSmap().getMid(), schedule.getSdesc(), schedule.getBeginTime(),
					schedule.getSortable(), schedule.getIntervals(), schedule.getNum(), schedule.getUsername(), schedule.getSid());
			
			//update schedule_failture
			List<ScheduleFailture> f = schedule.getFailtures();
			// Only existing failure rows, matched by fid, are changed. A failure with no stored
			// row updates nothing and is not inserted.
			if(f!=null&&f.size()>0){
				Iterator<ScheduleFailture> itf=f.iterator();
				while(itf.hasNext()){
					ScheduleFailture failture = itf.next();
					sql = "update schedule_failture t set t.sid = ?,t.servername = ? where t.fid = ?";
					execute(con, sql, failture.getSid(), failture.getServerName(), failture.getFid());
				}
			}
			
			//update schedule_map
			ScheduleMap smap = schedule.getSmap();
			// The map row is matched by mid, so its mid cannot change here. The schedule row above
			// was already pointed at this same mid.
			sql = "update schedule_map t set t.sid = ?,t.eventtype = ?,t.eventpath = ?,t.eventinvoke = ? where t.mid = ?";
			execute(con, sql, smap.getSid(), smap.getEventType(), smap.getEventPath(), smap.getEventInvoke(), smap.getMid());
			
			//update schedule_map_input
			List<MapInput> inputs = smap.getInputs();
			// A null inputs list skips the input step entirely.
			if(inputs!=null&&inputs.size()>=0){
				if(k>=0){
					int i=0;
					for(;i<inputs.size()-k;i++){
						MapInput in = inputs.get(i);
						sql = "update schedule_map_input t set t.mid = ?,t.name = ?,t.type = ?,t.value = ? where t.inid = ?";
						execute(con, sql, in.getMid(), in.getName(), in.getType(), in.getValue(), in.getInid());
					}
					for(;i<inputs.size();i++){
						MapInput in = inputs.get(i);
						sql = "delete from schedule_map_input t where t.inid = ?";
						execute(con, sql, in.getInid());
					}
				}
				
				if(k<0){
					int i=0;
					for(;i<inputs.size()+k;i++){
						MapInput in = inputs.get(i);
						sql = "update schedule_map_input t set t.mid = ?,t.name = ?,t.type = ?,t.value = ? where t.inid = ?";
						execute(con, sql, in.getMid(), in.getName(), in.getType(), in.getValue(), in.getInid());
					}
					for(;i<inputs.size();i++){
						MapInput in = inputs.get(i);
						sql = "insert into schedule_map_input values(?,?,?,?,?)";
						execute(con, sql, in.getInid(), in.getMid(), in.getName(), in.getType(), in.getValue());
					}
				}
			}
		} catch (SQLException e) {
			log.error(null,e);
		} finally {
			closeConnection(con);
		}
	}
	
	public static void delete(String sid) {
		Connection con = createConnection();
		try {
			// The while loop keeps the mid of the last matching row. Deletion then removes inputs
			// and map by that mid, then failures and logs by sid, and the schedule row last. A
			// failure partway therefore leaves the schedule row still present.
			String sql = "select t.mid from schedule t where t.sid = ?";
			PreparedStatement st = con.prepareStatement(sql);
			bind(st, sid);
			ResultSet rs = st.executeQuery();
			String mid = "";
			while(rs.next()){
				mid = rs.getString(1);
			}
			st.close();
			
			sql = "delete from schedule_map_input t where t.mid = ?";
			execute(con, sql, mid);
			
			sql = "delete from schedule_map t where t.mid = ?";
			execute(con, sql, mid);
			
			sql = "delete from schedule_failture t where t.sid = ?";
			execute(con, sql, sid);
			
			sql = "delete from schedule_log t where t.sid = ?";
			execute(con, sql, sid);
			
			sql = "delete from schedule t where t.sid = ?";
			execute(con, sql, sid);
		} catch (SQLException e) {
			log.error(null,e);
		} finally {
			closeConnection(con);
		}
	}
	/**
	 * Runs caller-supplied SQL with no bound values. Its result set must carry every schedule
	 * column that selectSchedules reads by name.
	 */
	public static List<Schedule> executeSelectSQL(String sql){
		return selectSchedules(sql);
	}
	/**
	 * Every row triggers four further queries on the same connection. Any SQLException
	 * anywhere makes the whole call return null rather than a partial list.
	 */
	private static List<Schedule> selectSchedules(String sql, Object... values){
		Connection con = createConnection();
		try {
			PreparedStatement st = con.prepareStatement(sql);
			bind(st, values);
			ResultSet rs = st.executeQuery();
			List<Schedule> schedules = new ArrayList<Schedule>();
			while(rs.next()){
				Schedule schedule = new Schedule();
				schedule.setBeginTime(rs.getString("beginTime"));
				schedule.setSdesc(rs.getString("sdesc"));
				schedule.setSid(rs.getString("sid"));
				// intervals, num and sortable are parsed from text. A NULL or non-integer value
				// throws NumberFormatException, which the SQLException handler does not catch.
				schedule.setIntervals(Integer.parseInt(rs.getString("intervals")));
				schedule.setSname(rs.getString("sname"));
				schedule.setNum(Integer.parseInt(rs.getString("num")));
				schedule.setSortable(Integer.parseInt(rs.getString("sortable")));
				schedule.setUsername(rs.getString("username"));
				
				List<ScheduleFailture> f = new ArrayList<ScheduleFailture>();
				// Reassigning sql does not affect st, which was prepared before the loop. Each
				// child query gets its own statement, closed before the next schedule row is read.
				sql = "select * from schedule_failture t where t.sid = ?";
				PreparedStatement st0 = con.prepareStatement(sql);
				bind(st0, schedule.getSid());
				ResultSet rs0 = st0.executeQuery();
				while(rs0.next()){
					ScheduleFailture sf = new ScheduleFailture();
					sf.setFid(rs0.getString("fid"));
					sf.setSid(schedule.getSid());
					sf.setServerName(rs0.getString("servername"));
					f.add(sf);
				}
				schedule.setFailtures(f);
				st0.close();
				
				List<ScheduleLog> l = new ArrayList<ScheduleLog>();
				// Logs come back sorted by lid as text, in descending order.
				sql = "select * from schedule_log t where t.sid = ? order by t.lid desc";
				PreparedStatement st3 = con.prepareStatement(sql);
				bind(st3, schedule.getSid());
				ResultSet rs3 = st3.executeQuery();
				while(rs3.next()){
					ScheduleLog sl = new ScheduleLog();
					sl.setLid(rs3.getString("lid"));
					sl.setSid(schedule.getSid());
					sl.setBeginTime(rs3.getString("begintime"));
					sl.setEndTime(rs3.getString("endtime"));
					sl.setResult(rs3.getString("result"));
					l.add(sl);
				}
				schedule.setLogs(l);
				st3.close();
				
				sql = "select * from schedule_map t where t.sid = ?";
				PreparedStatement st1 = con.prepareStatement(sql);
				bind(st1, schedule.getSid());
				ResultSet rs1 = st1.executeQuery();
				ScheduleMap smap = new ScheduleMap();
				// If several map rows share this sid, the last one read wins. If there are none,
				// smap keeps its defaults and the input query binds a null mid, matching no input.
				while(rs1.next()){
					smap.setSid(schedule.getSid());
					smap.setMid(rs1.getString("mid"));
					smap.setEventType(rs1.getString("eventtype"));
					smap.setEventPath(rs1.getString("eventpath"));
					smap.setEventInvoke(rs1.getString("eventinvoke"));
				}
				st1.close();
				
				List<MapInput> inputs = new ArrayList<MapInput>();
				sql = "select * from schedule_map_input t where t.mid = ?";
				PreparedStatement st2 = con.prepareStatement(sql);
				bind(st2, smap.getMid());
				ResultSet rs2 = st2.executeQuery();
				while(rs2.next()){
					MapInput mi = new MapInput();
					mi.setInid(rs2.getString("inid"));
					mi.setMid(smap.getMid());
					mi.setName(rs2.getString("name"));
					mi.setType(rs2.getString("type"));
					mi.setValue(rs2.getString("value"));
					inputs.add(mi);
				}
				smap.setInputs(inputs);
				st2.close();
				
				schedule.setSmap(smap);
				schedules.add(schedule);
			}
			st.close();
			return schedules;
		} catch (SQLException e) {
			log.error(null,e);
		} finally {
			closeConnection(con);
		}
		return null;
	}
	public static List<Schedule> selectByName(String userName) {
		String sql = "";
		// Only the exact name admin sees every user's schedules. A null userName throws
		// NullPointerException here.
		if(userName.equals("admin")){
			sql = "select * from schedule t order by t.sname desc";
		}else{
			sql = "select * from schedule t where t.username = ? order by t.sname desc";
			return selectSchedules(sql, userName);
		}
		return executeSelectSQL(sql);
	}
	public static List<Schedule> selectRunningByName(String userName) {
		String sql = "";
		if(userName.equals("admin")){
			// Keeps only rows whose num is zero or more, with the same admin versus per-user split
			// as selectByName.
			sql = "select * from schedule t where t.num >= 0 order by t.sname desc";
		}else{
			sql = "select * from schedule t where t.username = ? and t.num >= 0 order by t.sname desc";
			return selectSchedules(sql, userName);
		}
		return executeSelectSQL(sql);
	}
	public static List<Schedule> selectRunning() {
		// Passing admin returns the num >= 0 rows of every user.
		return selectRunningByName("admin");
	}
	
	public static Schedule selectSchedule(String scheduleId) {
		String sql = "select * from schedule t where t.sid = ? order by t.sname desc";
		// With no matching row, get(0) throws IndexOutOfBoundsException. When selectSchedules
		// returns null after an SQLException, the call throws NullPointerException.
		return selectSchedules(sql, scheduleId).get(0);
	}
	
	public static void insertScheduleLog(ScheduleLog scheduleLog) {
		Connection con = createConnection();
		try {
			// Values follow the schedule_log column order lid, sid, begintime, endtime, result.
			String sql = "insert into schedule_log values(?,?,?,?,?)";
			execute(con, sql, scheduleLog.getLid(), scheduleLog.getSid(),
					scheduleLog.getBeginTime(), scheduleLog.getEndTime(), scheduleLog.getResult());
		} catch (SQLException e) {
			log.error(null,e);
		} finally {
			closeConnection(con);
		}
	}
	
	public static void updateScheduleLog(ScheduleLog sl){
		// The row is matched by lid, and every other column is overwritten. An unset field is
		// written as SQL NULL through bind.
		String sql = "update schedule_log t set t.sid = ?,t.begintime = ?,t.endtime = ?,t.result = ? where t.lid = ?";
		Connection con1 = createConnection();
		try {
			execute(con1, sql, sl.getSid(), sl.getBeginTime(), sl.getEndTime(), sl.getResult(), sl.getLid());
		} catch (SQLException e) {
			log.error(null,e);
		} finally {
			closeConnection(con1);
		}
	}
	
	public static ScheduleLog getNewLog(String scheduleId){
		ScheduleLog sl = new ScheduleLog();
		// The subquery picks the greatest lid for this sid, compared as text since lid is varchar.
		// With no log for the sid, the result is a ScheduleLog with no fields set. null is
		// returned only after an SQLException.
		String sql = "select * from schedule_log t1 where t1.lid = (select Max(t.lid) from schedule_log t where t.sid = ?)";
		Connection con = createConnection();
		try {
			PreparedStatement st = con.prepareStatement(sql);
			bind(st, scheduleId);
			ResultSet rs = st.executeQuery();
			if(rs.next()){
				sl.setLid(rs.getString("lid"));
				sl.setSid(scheduleId);
				sl.setBeginTime(rs.getString("begintime"));
				sl.setEndTime(rs.getString("endtime"));
				sl.setResult(rs.getString("result"));
			}
			return sl;
		} catch (SQLException e) {
			log.error(null,e);
		} finally {
			closeConnection(con);
		}
		return null;
	}
	
	public static void deleteLog(String id) {
		// Rows are matched by lid alone, without any check of the owning sid.
		String sql = "delete from schedule_log t where t.lid = ?";
		Connection con = createConnection();
		try {
			execute(con, sql, id);
		} catch (SQLException e) {
			log.error(null,e);
		} finally {
			closeConnection(con);
		}
	}
	
	/**
	 * Every value is bound as text via String.valueOf, a null as SQL NULL; numbers rely on
	 * Oracle's implicit conversion.
	 */
	private static void bind(PreparedStatement ps, Object... values) throws SQLException {
		for (int i = 0; i < values.length; i++) {
			ps.setString(i + 1, values[i] == null ? null : String.valueOf(values[i]));
		}
	}
	
	private static void execute(Connection con, String sql, Object... values) throws SQLException {
		// The statement is closed in finally even when binding or executing throws. The connection
		// stays open for the caller's next statement.
		PreparedStatement ps = con.prepareStatement(sql);
		try {
			bind(ps, values);
			ps.execute();
		} finally {
			ps.close();
		}
	}
	
	private static void closeConnection(Connection con) {
		// createConnection can return null, so the check avoids a NullPointerException. A close
		// error is only logged.
		if (con != null) {
			try {
				con.close();
			} catch (SQLException e) {
				log.error(null,e);
			}
		}
	}
	
	public static String getLogId(String sid){
		// An id is sid, a dot, then epoch milliseconds, so getLogId("S1") at 1500 ms gives
		// "S1.1500". Two calls for one sid within the same millisecond return the same id.
		Date date = new Date();
		String str= String.valueOf(date.getTime());
		return sid+"."+str;
	}

	public static void main(String[] args) throws Exception {
		// Running main first initialises dateBase, so the JDBC configuration must load. The logged
		// result is the given text, a dot and the current milliseconds.
		String s = getLogId("admin.1207211550172");						
		log.info(s);
	}

}
