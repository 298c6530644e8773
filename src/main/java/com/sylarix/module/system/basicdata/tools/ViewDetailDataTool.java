/*
 * Reads one main-table row for a view and then, following the relation records joined to that
 * view, the matching rows of each sub-table, returning them as nested TableDataWapper nodes.
 * getDetailData finds the main table and its key column, loads the main row through
 * getTableFrameData and getTableDBData, then calls getSubData for each relation; getSubData
 * recurses once per child row. Table and column metadata come from dbTool queries on dbSource and
 * from Spring service beans, while row data goes through SqlConnTool by table id. The static
 * fields checkedRelations, _depth and mainTableId1 are reset at the start of each getDetailData
 * call, and getSubData reads them, so getSubData depends on that reset.
 */
package com.sylarix.module.system.basicdata.tools;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.basicdata.po.FieldWapper;
import com.sylarix.module.system.basicdata.po.SylgMap;
import com.sylarix.module.system.basicdata.po.SylgTabl;
import com.sylarix.module.system.basicdata.po.TableDataWapper;
import com.sylarix.module.system.basicdata.po.ViewColumns;
import com.sylarix.module.system.basicdata.po.ViewMetadata;
import com.sylarix.module.system.basicdata.service.IFieldService;
import com.sylarix.module.system.basicdata.service.ITableService;
import com.sylarix.module.system.basicdata.service.IViewMetadataService;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import sun.jdbc.rowset.CachedRowSet;

/**
 * Builds a nested detail tree for one view: the main table's row plus, recursively, the rows of
 * every related sub-table joined in the view. State is kept in static fields, so calls to
 * getDetailData are serialized to keep their depth, relation list and main table id apart.
 */
public class ViewDetailDataTool {
	
	private static LogHelper log = new LogHelper(ViewDetailDataTool.class );
	private static  DBTool dbTool = DBAccess.getDBTool();
	private static String dbSource = GlobalNames.dbSource;
	/**
	 * Relation ids already followed in the current call; getSubData skips any relation listed
	 * here, so a relation is not followed again inside its own subtree.
	 */
	private static List<String> checkedRelations;
	
	/**
	 * Main table id of the current getDetailData call; getSubData never expands the sub-tables of
	 * a table with this id.
	 */
	private  static String mainTableId1 = "";
	/**
	 * Deepest level reached during the current call; raised only when a sub-table yields at least
	 * one row.
	 */
	private static int _depth ;
	/**
	 * 根据视图和主表主键值查询主表以及子表(视图定义中有的字段)详细数据
	 */
	public static synchronized TableDataWapper getDetailData(String viewId,String mainTablePkVal,boolean isChange){
		// Shared state is reset first because getSubData reads it and the previous call leaves it
		// set.
		_depth = 0;
		checkedRelations = new ArrayList<String>();
		String mainTableId = getMainTabIdByViewId( viewId );
		mainTableId1 = mainTableId;
		// getMainTabIdByViewId yields an empty string when the view has no row or the query fails,
		// so an unknown view returns null here.
		if( mainTableId.equals( "" ) ){
			return null;
		}
		String str="";
		
				
		if(isChange){	
			
			// Column code of the main table's first sylg_map row flagged is_key='1'; a null result
			// means no key column, so the call ends.
			str = getPkCode( viewId );
			if(str==null){
				return null;
			}
		}
		
		// Turns the raw key value into a condition. With isChange false, the value is used as
		// given, so the caller must pass a full condition. For example, key code
		// ID and value 7 give "ID= '7'".
		if(isChange){
			// escapeQuote doubles single quotes, so key code ID and value a'b give ID= 'a''b'.
			mainTablePkVal = new StringBuilder().append(str).append("=").append(" '").append( escapeQuote(mainTablePkVal) ).append("'").toString();
		}
		
		IViewMetadataService  service = (IViewMetadataService )SpringBeanUtil.getBean("viewService");
		ViewMetadata view = null;
		
		try {
			// Loads the view definition; its column set decides which fields are flagged as
			// displayed in every node built below.
			view = service.getViewMetadataById( viewId );
		} catch (Exception e1) {
			log.error( null,e1 );
			return null;
		}
		Set viewColumns =view.getViewColumnses();
		
		//查询主表结构
		TableDataWapper  tdw = getTableFrameData(mainTableId,0,viewColumns);
		if(tdw==null){
			return null;
		}
		List fieldWappers = tdw.getFields();
		// getTableFrameData returns null on error; that case returns null above.
		CachedRowSet crs = getTableDBData(tdw,mainTablePkVal);
		List children = new ArrayList();
		try {
			//主表数据
			List values = new ArrayList();
			// When no main row matches, tdw is still returned below, with no values or children
			// set.
			if(crs.next()){			
				
				for(int i=0;i<fieldWappers.size();i++){
					 FieldWapper fw = (FieldWapper)fieldWappers.get(i);
					 SylgMap field = fw.getField();
					 // Values are read by column code in field order, so values.get(i) matches
					 // fields.get(i), which getParentValue relies on.
					 values.add(crs.getString( field.getSylgColmCode() ));
				}
				tdw.setValues( values );
				
				//主表的子表数据
				List subTabIds = getSubTabIds(viewId,mainTableId);				
				if(subTabIds!=null){
					
					for(int j=0;j<subTabIds.size();j++){
						// Each row holds the sub table id, main column id, sub column code, sub
						// table code and relation id, as built by getSubTabIds.
						String[] row = (String[])subTabIds.get(j);
						String subTabId = row[0];
						String pVal = getParentValue(tdw,row[1]);
						String sqlCause = getSqlCause(subTabId,row[3],row[2],pVal);
						List list = getSubData(viewId,subTabId,0,sqlCause,viewColumns);
						// The relation is marked only after its subtree is built, which stops it
						// from being followed inside the subtrees of later relations in this loop.
						checkedRelations.add( row[4] );
						children.addAll( list );
					}
					
				}				
				tdw.setChildren( children );			
				return tdw;
			}			
			
		} catch (Exception e) {
			log.info("==exception in getDetailData :"+e);
			log.error( null,e );
		}
		return tdw;
	}
	
	/**
	 * 子表数据 包含子表结构
	 * @param tableId
	 * @param sqlCause
	 */
	protected static List getSubData(String viewId,String tableId,int depth,String sqlCause,Set viewColumns ){
	        // sqlCause is a complete SELECT statement built by getSqlCause.
	        CachedRowSet crs = getTableDBData(tableId,sqlCause);
			List  children = new ArrayList();
			int flag = 0;
			try {
				String relId = null;
						while(crs.next()){
							// depth is raised once, on the first row only, so every row of this
							// table shares one level; a call with depth 0 puts its rows at depth
							// 1, and a table with no rows leaves depth unchanged.
							if ( flag==0 ) {
		 						   depth++;
		 					       if ( depth > _depth ) {
		 					            _depth = depth;
		 					       }
		 				     }
		 					
							flag++;
							
							
							//子表数据
							List values = new ArrayList();
							// The structure is loaded again for every row because each row's node
							// carries its own values and children.
							TableDataWapper child = getTableFrameData(tableId,depth,viewColumns);
							List fieldWappers = child.getFields();
							for(int i=0;i<fieldWappers.size();i++){
								 FieldWapper fw = (FieldWapper)fieldWappers.get(i);
								 SylgMap field = fw.getField();
								 values.add(crs.getString( field.getSylgColmCode() ));
							}
							child.setValues( values );
							
						  // 子表的子表数据
								List subTabIds = getSubTabIds(viewId,tableId);
								if(subTabIds!=null){
									List list = new ArrayList();
									for(int j=0;j<subTabIds.size();j++){
										String[] row = (String[])subTabIds.get(j);
										// Sub-tables of the main table are not expanded here, and
										// a relation already on the current path is skipped.
										if(!mainTableId1.equals( tableId ) && !checkedRelations.contains( row[4] )){//子表不是主表
											String subTabId = row[0];
											String pVal = getParentValue(child,row[1]);
											String suSqlCause = getSqlCause(subTabId,row[3],row[2],pVal);
											relId = row[4];
											// The relation is added before the recursion and
											// removed after it, so it blocks only its own
											// descendants and the next row of this table can
											// follow it again.
											checkedRelations.add( relId );
											list.addAll(getSubData(viewId,subTabId,depth,suSqlCause,viewColumns));
											checkedRelations.remove( relId );
											// The same growing list is set each time, so the node
											// ends up with the children of every relation it
											// followed.
											child.setChildren( list );
										}
									}
									
									
								}
						children.add( child );
					}			
				
				// On an exception it is logged and the rows gathered so far are returned.
				return children;
			} catch (Exception e) {
				log.info("==exception in getSubData :"+e);
				log.error( null,e );
			}
			return children;
	}
	
	/**
	 * 拼查询sql  
	 * @param subTabId 子表id
	 * @param subTabCode 子表code
	 * @param subColCode 子表字段
	 */
	protected static String getSqlCause(String subTabId,String subTabCode,String subColCode,String val){
		List<String> colsId = getColIdsByTabId(subTabId);
		// ViewDataTool.getSQLCause turns the table's column ids into the select list; for sub
		// column PID and parent value 5 the statement ends with WHERE 1=1 and PID = '5'.
		String sql = new StringBuilder().append("SELECT ").append(ViewDataTool.getSQLCause(colsId)).append(" FROM ").append(subTabCode).append(" WHERE 1=1 and ")
		.append(	getCondition(val,subColCode)).toString();
		return sql;
	}
	/**
	 * 返回where条件:subColCode = 'pVal'
	 * @param pVal
	 * @param subColCode
	 */
	protected static String getCondition(String pVal,
			String subColCode) {
			String ret = "";
				// A null pVal matches no rows; getParentValue returns null when
				// the column is not found or its value is NULL.
				if(pVal==null){
					return "1=0";
				}
				// Single quotes in pVal are doubled so the whole value stays inside one string
				// literal.
				ret = new StringBuilder().append(subColCode).append(" = '").append(pVal.replaceAll("'","''")).append("'").toString();
			return ret;
		}
	
	/**
	 * 转义单引号,用于拼接到sql字符串常量中
	 */
	private static String escapeQuote(String val){
		return val == null ? null : val.replaceAll("'","''");
	}
	
	/**
	 * 获取父表的主键对应的子表外键的值
	 * @param parent 父表数据包装类
	 * @param mainColId 父表主键字段id
	 * @return String 父表主键字段对应的子表子表外键的值
	 */
	protected static String getParentValue(TableDataWapper parent ,String mainColId){
		List fields = parent.getFields();
		List values = parent.getValues();
		for(int i=0;i<fields.size();i++){
			FieldWapper fw = (FieldWapper)fields.get(i);
			// Matches on field id, not column code, and returns the value at the same index.
			if(fw.getField().getSylgMapId().equals(mainColId)){
				return (String)values.get(i);
			}
		}
		return null;
	}	
	
	protected static String getMainTabIdByViewId(String viewId ){		
		 String mainTableId ="";
		try{
				 String sql = new StringBuilder()
							.append("select main_table_id from view_metadata where id='")
							.append(escapeQuote(viewId)).append("'").toString();
				
				 CachedRowSet crs =  dbTool.querySql(dbSource,sql);		
				
			     // Only the first row is used; a failure is logged at info level and leaves the
			     // empty string.
			     if(crs.next()){
			    	 mainTableId = crs.getString( "main_table_id" );
			     }
		  }catch(Exception e){
			  log.info("==exception in getMainTabIdByViewId :"+e);
			 	
		  }	
		 return mainTableId;
		
	}
	
	
	
	/**
	 * 判断某个字段是视图定义中的字段,即 isDisplay字段
	 * @param fieldId
	 * @param set
	 */
	protected static  boolean isDisplay(String fieldId,Set<ViewColumns> set){
		Iterator iterator = set.iterator();
		while(iterator.hasNext()){
			ViewColumns vc = (ViewColumns)iterator.next();
			if(vc.getColumnId().equals( fieldId )){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 查询表数据
	 * @param tableWapper
	 * @param pkVal
	 */
	protected static CachedRowSet getTableDBData(TableDataWapper tableWapper,String pkVal){		
			String tableCode = tableWapper.getTable().getSylgTablCode(); 
			String tableId =  tableWapper.getTable().getSylgTablId();
			List<String> colsId = getColIdsByTabId(tableId);		
			String sql = new StringBuilder().append("SELECT ").append(ViewDataTool.getSQLCause(colsId)).append(" FROM ").append(tableCode).append(" WHERE 1=1 ").toString();
			 // pkVal is a raw condition appended as written; a blank value leaves WHERE 1=1, which
			 // selects all rows.
			 if(pkVal!=null && !pkVal.trim().equals("")){
				 sql =  new StringBuilder().append(sql).append(" and ").append(pkVal).toString();
			 }
			 // Row data is queried through SqlConnTool by table id, while the metadata queries in
			 // this class use dbTool on dbSource.
			 CachedRowSet  crs = SqlConnTool.querySqlByTableId(tableId, sql);
		return crs;
	}
	/**
	 * 得到某个表所有字段的ID
	 * @param tabId 表ID
	 */
	protected static List<String> getColIdsByTabId(String tabId){
		List<String> list = new ArrayList<String>();
		 String sql = new StringBuilder()
		.append("select sylg_map_id from sylg_map where sylg_tabl_id='")
		.append(escapeQuote(tabId)).append("' order by sylg_map_id").toString();
		CachedRowSet crs = dbTool.querySql(dbSource,sql);
		try{
			while(crs.next()){
				list.add(crs.getString( "sylg_map_id" ));
			}
		}catch(Exception e){
			log.error( null,e );
		}
		 return list;
	}
	/**
	 * 查询指定表的数据
	 * @param tableId
	 * @param sql
	 */
	protected static CachedRowSet getTableDBData(String tableId,String sql){		

			 CachedRowSet  crs = SqlConnTool.querySqlByTableId(tableId, sql);
		return crs;
	}
	/**
	 * 得到表结构数据
	 * @param tableId
	 * @return TableDataWapper
	 */
	public static TableDataWapper getTableFrameData(String tableId,int depth,Set viewColumns){
		TableDataWapper tableWapper =  new TableDataWapper();
		
		ITableService service  = (ITableService)SpringBeanUtil.getBean("tableService");
		IFieldService fieldService = (IFieldService)SpringBeanUtil.getBean("fieldService");
		try {
			List<FieldWapper> fWappers = new ArrayList();
			SylgTabl table =  service.getTableById( tableId );
			FieldWapper fWapper = null;
			List fields = fieldService.getFieldsByTabId(tableId);
			for(int i=0;i<fields.size();i++){
				SylgMap field = (SylgMap)fields.get(i);
				// For CODE columns, the display name is replaced by the name of their code view
				// column before wrapping.
				if (field.getSylgColmType().equals("CODE")){
					changFieldName(field);
				}
					  // Every field is wrapped whether or not the view lists it; the flag only
					  // records whether it does.
					  fWapper = new FieldWapper(field,isFieldDisplay(field.getSylgMapId(),viewColumns));
					  fWappers.add( fWapper );
				
			}
			tableWapper.setTable( table );
			tableWapper.setFields( fWappers );			
			tableWapper.setDepth( depth );
		} catch (Exception e) {
			log.error( null,e );
			 // Any failure yields null rather than a partly filled structure.
			 tableWapper =  null;
		}
		
		return tableWapper;
	}
	/**
	 * 如果该字段栏类型为CODE 则更改其栏名
	 */
	public static void changFieldName(SylgMap field){
		IFieldService  fieldService = (IFieldService)SpringBeanUtil.getBean("fieldService");
		try {
			// If the lookup fails, the error is logged and the field keeps its original name.
			field.setSylgColmName(fieldService.getFieldCHNName(field.getCodeViewCol()));
		} catch (Exception e) {
			log.error( null,e );
		}
	}
	
	/**
	 * 判断某个字段是否是视图定义中的字段
	 * @param fieldId 字段id
	 * @param viewColumns 视图定义字段集合
	 */
	protected static boolean isFieldDisplay(String fieldId,Set viewColumns){
		 // A null column set marks every field as not displayed.
		 if(viewColumns !=null ){
			 Iterator iter = viewColumns.iterator();
			 while(iter.hasNext()){
				 ViewColumns vc = (ViewColumns)iter.next();
				 if(vc.getColumnId().equals( fieldId )){
					 return true;
				 }
			 }
		 }else{
			 return false;
		 }
		return false;
	}
	
	/**
	 * 获取某一表的子表id数组
	 * @param tabId
	 */
	protected static List getSubTabIds(String viewId,String tabId){
		List subTables = new ArrayList();
		
		 // Returns only relations that start at tabId and are joined to this view through
		 // view_vs_tablejoin.
		 String sql = new StringBuilder()
							.append("select a.sub_tabl_id,a.main_colnm_id,a.sub_colnm_code,a.sub_tabl_code,a.rel_id from sylg_relation a ")
							.append(",view_vs_tablejoin b where a.rel_id = b.rel_id and b.view_id = '")
							.append(escapeQuote(viewId)).append("' and a.main_tabl_id = '").append(escapeQuote(tabId)).append("'").toString();
		CachedRowSet crs = dbTool.querySql(dbSource,sql);
		try{
			while(crs.next()){
				String[] row = new String[5];
				row[0] = crs.getString( "sub_tabl_id" );
				row[1] = crs.getString("main_colnm_id");
				row[2] = crs.getString( "sub_colnm_code" );
				row[3] = crs.getString( "sub_tabl_code" );
				row[4] = crs.getString("rel_id");
				subTables.add(row);
			}
		}catch(Exception e){
			// A read failure discards the rows already collected, so the result is an empty list
			// rather than null.
			subTables = new ArrayList();
			log.error( null,e );
		}	
		
		return subTables;
	}
	/**
	 * 得到视图主表的主键字段code
	 * @param viewId
	 */
	protected static String getPkCode(String viewId ){
		 String sql = new StringBuilder()
		.append(" select b.sylg_colm_code from view_metadata a,sylg_map b where a.main_Table_Id = b.sylg_tabl_id and b.is_key = '1' and a.id = '")
		.append(escapeQuote(viewId)).append("'").toString();
		CachedRowSet crs = dbTool.querySql(dbSource,sql);
		try{
			// When the key has several columns, only the first returned key column is used.
			if(crs.next()){
				return crs.getString("sylg_colm_code");
			}else{
				return null;
			}		 		
		}catch(Exception e){
			log.error( null,e );
		}
		return null;
}
	
	/**
	 * Returns null.
	 */
	public String getMainTablePkValues(){
		return null;
	}
	
}
