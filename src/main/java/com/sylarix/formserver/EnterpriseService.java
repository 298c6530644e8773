/*
 * Reads enterprise, yearly and product records from the "platform" data source and hands them back
 * as HashMaps or Vectors of strings. Each method takes its inputs from the passed map, splices
 * them into SQL text after quote-doubling, runs the query through DBTool.querySql, copies columns
 * out with JUtilities.getString and closes the row set in a finally block. Query errors are logged
 * and swallowed, so callers get blank strings or empty vectors instead of an exception. Calls
 * share no state beyond the logger and can be made in any order.
 */
package com.sylarix.formserver;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JUtilities;

import java.util.HashMap;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class EnterpriseService {
	private LogHelper log = new LogHelper(EnterpriseService.class);

	// doubles single quotes so a value stays inside its SQL string literal
	private static String escapeSql(String value) {
		// null passes through unchanged; for example a'b becomes a''b.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Looks up enterprise_base_info by enterprise_id and returns seven string fields under fixed
	 * keys, so a caller can read every key without null checks.
	 */
	public HashMap getEnterpriseInfo(HashMap map){
		HashMap reMap = new HashMap();
		String enterpriseId=(String)map.get("enterpriseId");
		log.info("enterpriseId========="+enterpriseId);
		// A missing or empty id returns the same seven keys, all blank, without touching the
		// database.
		if(enterpriseId==null||enterpriseId.equals("")) {
	       
	        reMap.put("enterpriseName", "");
		    reMap.put("address", "");
		    reMap.put("president", "");
		    reMap.put("regdate", "");
		    reMap.put("postcode", "");
		    reMap.put("phone","");
		    reMap.put("registered", "");
	        return reMap;
		}
		
	        // These defaults are what gets returned when no row matches or the query fails.
	        String enterpriseName = "";
	        String address = "";
	        String president = "";
	        String regdate = "";
	        String postcode = "";
	        String phone = "";
	        String registered = "";
	        
	        String sql = "select enterprise_id,enterprise_name,address,president,reg_date,phone,postcode,REGISTERED_CAPITAL from enterprise_base_info where enterprise_id='"+escapeSql(enterpriseId)+"'";
	        log.info(sql);
	        DBTool dbtool = DBAccess.getDBTool();
	        CachedRowSet crs = null;
			
	        String dbSource = "platform";

		    try {
				crs = dbtool.querySql(dbSource, sql);
				// The null check covers querySql returning no row set; if several rows share the
				// id, each pass overwrites the fields, so the last row wins.
				while(crs != null &&crs.next()){
				  
					enterpriseName = JUtilities.getString(crs, "enterprise_name");
			        address = JUtilities.getString(crs, "address");
			        president = JUtilities.getString(crs, "president");
			        regdate = JUtilities.getString(crs, "reg_date");
			        postcode = JUtilities.getString(crs, "postcode");
			        phone= JUtilities.getString(crs, "phone");
			        // The upper-case column holds registered capital and is returned under the key
			        // "registered".
			        registered = JUtilities.getString(crs, "REGISTERED_CAPITAL");
				}
							
		    } catch (Exception e) 
		    {
		       // The exception is only logged, so fields copied before the failure keep their
		       // values and the rest stay blank.
		       log.error(null, e);
		    } 
		    finally
		    {
		        // Closing in finally releases the row set on both paths, and a failure while
		        // closing is logged rather than thrown.
		        try 
		        {
		            if (crs != null)
		            {
		                crs.close();
		                crs = null;
		            }
		        } 
		        catch (Exception ex1)
		        {
		            log.error(null, ex1);
		        }
		    }
		   
		    
		   
	        reMap.put("enterpriseName", enterpriseName);
	        reMap.put("address", address);
	        reMap.put("president", president);
	        reMap.put("regdate", regdate);
	        reMap.put("postcode", postcode);
	        reMap.put("phone",phone);
	        reMap.put("registered", registered);
        return reMap;
    }		
	
		/**
		 * Reads the "id" key, fetches the year column of the matching ENTERPRISE_ESTATE_YEAR row
		 * and returns it under "year".
		 */
		public HashMap getYear(HashMap map){
			HashMap reMap = new HashMap();
			String Id=(String)map.get("id");
			// With no id, a placeholder label is returned under "year" in place of a real year.
			if(Id==null||Id.equals("")) {
		        reMap.put("year", "--请选择--");
		            return reMap;
			}
			
		        String year = "";
		        
		        String sql = "select year from ENTERPRISE_ESTATE_YEAR where id='"+escapeSql(Id)+"'";
		        log.info(sql);
		        DBTool dbtool = DBAccess.getDBTool();
		        CachedRowSet crs = null;
				
		        String dbSource = "platform";

			    try {
					crs = dbtool.querySql(dbSource, sql);
					while(crs != null &&crs.next()){
					  
						year = JUtilities.getString(crs, "year");
					}
								
			    } catch (Exception e) 
			    {
			       log.error(null, e);
			    } 
			    finally
			    {
			        try 
			        {
			            if (crs != null)
			            {
			                crs.close();
			                crs = null;
			            }
			        } 
			        catch (Exception ex1)
			        {
			            log.error(null, ex1);
			        }
			    }
			 
		        // year is still "" here when no row matched or the query failed.
		        reMap.put("year", year);
	        return reMap;
	    }        
	

	
	/**
	 * 
	 * 获得企业商品基本信息
	 * @param map key: "enterprisId,year,jidu"
	 * @return Vector 企业商品信息
	 */   
	 public Vector getProductInfo(HashMap map){ 
		    // Fills one inner Vector per product row of the given enterprise, year and quarter;
		    // the result is empty when nothing matches or the query fails.
		    Vector reMap = new Vector();
		    String key=(String)map.get("key");
		    // key must hold at least three comma-separated parts, or indexing throws before any
		    // query runs.
		    String[] keyArr=key.split(","); 
		    String enterprisId=keyArr[0].toString();
			String year=keyArr[1].toString();
			String jidu=keyArr[2].toString();
		    String sql = "select t.ent_pro_id,t.enterprise_id,t.product_id,t.product_name,t.produce_ability,t.produce_unit_id," ;
		    sql+="t.produce_unit,t.output_value,t.output_quantity,t.selling_price,t.XIAOSHOU_NUM , t.KUCUN_NUM , t.ZHILIANG , t.SHENGCHANGONGYI ," ;
		    sql+=" t.quarter, t.year from enterprise_produt_year t  ";
		    // The quarter goes through Integer.parseInt, so "E1,Y,02" queries quarter '2', and a
		    // non-numeric part throws NumberFormatException out of the method, since this happens
		    // outside the try.
		    sql+=" where t.enterprise_id='"+escapeSql(enterprisId)+"' and t.year='"+escapeSql(year)+"' and t.quarter='"+Integer.parseInt(jidu)+"'" ;
		    log.info("获得企业商品基本信息===="+sql);    	        
	        DBTool dbtool = DBAccess.getDBTool(); 
	        CachedRowSet crs = null;
	        String dbSource = "platform";
		    try {
				crs = dbtool.querySql(dbSource, sql);
				while(crs != null &&crs.next()){
				    // Callers read the inner vector by position: 0 ent_pro_id, 1 product_id, 2
				    // product_name, 3 produce_ability, 4 produce_unit_id, 5 produce_unit, 6
				    // output_value, 7 output_quantity, 8 XIAOSHOU_NUM, 9 KUCUN_NUM, 10 ZHILIANG,
				    // 11 selling_price, 12 SHENGCHANGONGYI, which does not follow the SELECT
				    // order.
				    Vector vec=new Vector();
				    vec.add(JUtilities.getString(crs, "ent_pro_id"));
				    vec.add(JUtilities.getString(crs, "product_id"));
				    vec.add(JUtilities.getString(crs, "product_name"));
				    vec.add(JUtilities.getString(crs, "produce_ability"));
				    vec.add(JUtilities.getString(crs, "produce_unit_id"));
				    vec.add(JUtilities.getString(crs, "produce_unit"));
				    vec.add(JUtilities.getString(crs, "output_value"));
				    vec.add(JUtilities.getString(crs, "output_quantity"));
				    vec.add(JUtilities.getString(crs, "XIAOSHOU_NUM"));
				    vec.add(JUtilities.getString(crs, "KUCUN_NUM"));
				    vec.add(JUtilities.getString(crs, "ZHILIANG"));
				    vec.add(JUtilities.getString(crs, "selling_price"));
				    vec.add(JUtilities.getString(crs, "SHENGCHANGONGYI"));
				    reMap.add(vec);
				}
		    } catch (Exception e) {
		        log.error(null, e);
		    } 
		    finally{
		        try{
		            if (crs != null){
		                crs.close();
		                crs = null;
		            }
		        } 
		        catch (Exception ex1){
		            log.error(null, ex1);
		        }
		    }
	        return reMap;
	 }
	 
	 /**
	  * 
	  * 综合查询的详细信息查询
	  * @param map(enterpriseId,year,jidu)
	  * @return HashMap 详细信息
	  */
	public HashMap getEnterpriseAndProductInfo(HashMap map){
		// Merges three queries into one map: base info, one year's estate figures and the
		// quarter's product list under "proVec".
		HashMap reMap = new HashMap();
		String enterpriseId=(String)map.get("enterpriseId");
		String year=(String)map.get("year");
		String jidu=(String)map.get("jidu");
        String sql1 = " select a.enterprise_name,a.reg_date,a.president,a.phone,a.postcode,a.address," ;
        sql1 += "a.registered_capital,a.staffs_amount, a.yjjd_area,a.yjjd_invest  from enterprise_base_info a "; 
        // This query matches the enterpriseId against the id column, while the estate and product
        // queries compare the same value with enterprise_id.
        sql1 += "where a.id='"+escapeSql(enterpriseId)+"' ";
        log.info("获得综合查询的详细信息111111===="+sql1);
        
        String sql2 ="";
        sql2 += " select b.sale_income,b.export_figures, b.tax_amount,b.profit,b.liability_ratio  ";
        sql2 += "from  enterprise_estate_year b   where b.enterprise_id='"+escapeSql(enterpriseId)+"' " ;
        // The estate figures are filtered by year only; jidu plays no part in this query.
        sql2 += "and b.year='"+escapeSql(year)+"' ";
        log.info("获得综合查询的详细信息111111===="+sql2);
        
        String sql = "";
        
        String enterprisename="";
		String regdate="";
		String president="";
		String phone="";
		String postcode="";
		String address="";
		String registeredcapital="";
		
		String saleincome="";
		String exportfigures="";
		String staffsamount="";
		String taxamount="";
		String profit="";
		String liabilityratio="";
		
		String yjjdarea="";
		
		String yjjdinvest="";
        
        DBTool dbtool = DBAccess.getDBTool();
        CachedRowSet crs = null;
        CachedRowSet crs1 = null;
        CachedRowSet crs2 = null;
        String dbSource = "platform";
	    try { 
	  
		    // Both queries share one try, so if the base-info query throws, the estate query is
		    // skipped and its five fields stay "".
		    crs1 = dbtool.querySql(dbSource,sql1);
		    while(crs1 != null &&crs1.next()){
			    enterprisename=JUtilities.getString(crs1, "enterprise_name");		
		        regdate=JUtilities.getString(crs1, "reg_date");
		        president=JUtilities.getString(crs1, "president");
		        phone=JUtilities.getString(crs1, "phone");
		        postcode=JUtilities.getString(crs1, "postcode");
		        address=JUtilities.getString(crs1, "address");
		        registeredcapital=JUtilities.getString(crs1, "registered_capital");
		        // staffs_amount and the two yjjd columns come from base info, not from the yearly
		        // estate row.
		        staffsamount=JUtilities.getString(crs1, "staffs_amount");
		        yjjdarea=JUtilities.getString(crs1, "yjjd_area");
		        yjjdinvest=JUtilities.getString(crs1, "yjjd_invest");
		    }
		    
		    crs2 = dbtool.querySql(dbSource,sql2);
		    while(crs2 != null &&crs2.next()){
			    saleincome=JUtilities.getString(crs2, "sale_income");
		        exportfigures=JUtilities.getString(crs2, "export_figures");
		        taxamount=JUtilities.getString(crs2, "tax_amount");
		        profit=JUtilities.getString(crs2, "profit");
		        liabilityratio=JUtilities.getString(crs2, "liability_ratio");

		    }
		   		    
	    } catch (Exception e) 
	    {
	       log.error(null, e);
	    } 
	    finally
	    {
	        try 
	        {
	            if (crs != null)
	            {
	                crs.close();
	                crs = null;
	            }
	        } 
	        catch (Exception ex1)
	        {
	            log.error(null, ex1);
	        }
	    }        	 

			
        // The inner select links each product to its craft id, and the outer select joins that id
        // to PRODUCE_CRAFT; the Oracle (+) outer joins keep products that have no craft link or
        // craft row.
        sql = "select c.product_name," +
        		"       c.produce_ability," +
        		"       c.produce_unit," +
        		"       c.output_value," +
        		"       c.output_quantity," +
        		"       d.name," +
        		"       c.selling_price ," +
        		"        c.SHENGCHANGONGYI  " +
        		" from (  " +
        		"  select  " +
        		" a.product_name," +
        		"       a.produce_ability," +
        		"       a.produce_unit," +
        		"       a.output_value," +
        		"       a.output_quantity," +
        		"       b.生产工艺id," +
        		"       a.selling_price ," +
        		"        a.SHENGCHANGONGYI  " +
        		" from   enterprise_produt_year a, PRODUCT_PRODUCE_CRAFT  b " +
        		"     where  a.enterprise_id= '"+escapeSql(enterpriseId)+"'" +
        		"         and  a.year='"+escapeSql(year)+"'" +
        		"         and  a.quarter='"+escapeSql(jidu)+"'" +
        		"         and  a.product_id=b.产品id(+) ) c, " +
        		"        PRODUCE_CRAFT d " +
        		"  where c.生产工艺id=d.id(+)";
		    log.info("获得综合查询的详细信息2222===="+sql);
		    
		Vector proVec=new Vector();
	    try
	    {
			
		    // This query has its own try, so a failure here still leaves the enterprise and estate
		    // fields in the returned map.
		    crs = dbtool.querySql(dbSource, sql);
			while (crs != null && crs.next()) {
			
			
			    // Each row vector holds, in order, product_name, produce_ability, produce_unit,
			    // output_value, output_quantity, SHENGCHANGONGYI and selling_price.
			    Vector vec=new Vector();
			    vec.add(JUtilities.getString(crs, "product_name"));
			    vec.add(JUtilities.getString(crs, "produce_ability"));
			    vec.add(JUtilities.getString(crs, "produce_unit"));
			    vec.add(JUtilities.getString(crs, "output_value"));
			    vec.add(JUtilities.getString(crs, "output_quantity"));
			    vec.add(JUtilities.getString(crs, "SHENGCHANGONGYI"));
			    vec.add(JUtilities.getString(crs, "selling_price"));
			    proVec.add(vec);
			}
							
		    } catch (Exception e) 
		    {
		       log.error(null, e);
		    } 
		    finally
		    {
		        try 
		        {
		            if (crs != null)
		            {
		                crs.close();
		                crs = null;
		            }
		        } 
		        catch (Exception ex1)
		        {
		            log.error(null, ex1);
		        }
		    }
	   
       	   
		   
        // Every key is always put, with "" for fields that were not found and possibly an empty
        // proVec.
        reMap.put("enterprisename", enterprisename);
        reMap.put("regdate", regdate);
        reMap.put("president", president);
        reMap.put("phone", phone);
        reMap.put("postcode", postcode);
        reMap.put("address", address);
        reMap.put("registeredcapital", registeredcapital);
        reMap.put("saleincome", saleincome);
        reMap.put("exportfigures", exportfigures);
        reMap.put("staffsamount", staffsamount);
        reMap.put("taxamount", taxamount);
        reMap.put("profit", profit);
        reMap.put("liabilityratio", liabilityratio);
        reMap.put("yjjdarea", yjjdarea);
        reMap.put("yjjdinvest", yjjdinvest);
        reMap.put("proVec", proVec);
        return reMap;
    }
	  

	/**
	 * Reads "topId" and runs the same base-info lookup as getEnterpriseInfo, but returns only
	 * enterpriseName, which is "" when there is no id, no match or a failure.
	 */
	public HashMap getTopEnterpriseInfo(HashMap map){
		HashMap reMap = new HashMap();
		String enterpriseId=(String)map.get("topId");
		if(enterpriseId==null||enterpriseId.equals("")) {
	        reMap.put("enterpriseName", "");
	            return reMap;
		}
		
	        String enterpriseName = "";
	        String sql = "select enterprise_id,enterprise_name,address,president,reg_date,phone,postcode,REGISTERED_CAPITAL from enterprise_base_info where enterprise_id='"+escapeSql(enterpriseId)+"'";
	        log.info(sql);
	        DBTool dbtool = DBAccess.getDBTool();
	        CachedRowSet crs = null;
			
	        String dbSource = "platform";

		    try {
				crs = dbtool.querySql(dbSource, sql);
				while(crs != null &&crs.next()){
				  
					enterpriseName = JUtilities.getString(crs, "enterprise_name");	    
				}
							
		    } catch (Exception e) 
		    {
		       log.error(null, e);
		    } 
		    finally
		    {
		        try 
		        {
		            if (crs != null)
		            {
		                crs.close();
		                crs = null;
		            }
		        } 
		        catch (Exception ex1)
		        {
		            log.error(null, ex1);
		        }
		    }
		   
	        reMap.put("enterpriseName", enterpriseName);
        return reMap;
    }	
 
}
