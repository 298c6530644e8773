/*
 * Service layer for page element configuration records. It converts between the persistent
 * SysPageElementConfig objects and the SysPageElementConfigVOE form objects used by the web layer.
 * Each data method creates its own SysPageElementConfigDAOImpl, calls one DAO operation and copies
 * same-named bean properties across with BeanUtils.copyProperties. Any failure is logged and
 * turned into an AppException. No instance state is kept, and only the static logger is shared;
 * separate helpers turn request parameter maps into Properties and convert Properties to and from
 * their text format.
 */
package com.sylarix.module.system.sourceconfig.service;

import com.sylarix.log.LogHelper;
import com.sylarix.module.system.sourceconfig.dao.ISysPageElementConfigDAO;
import com.sylarix.module.system.sourceconfig.dao.SysPageElementConfigDAOImpl;
import com.sylarix.module.system.sourceconfig.form.SysPageElementConfigVOE;
import com.sylarix.module.system.sourceconfig.po.SysPageElementConfig;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.exception.DAOException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionForm;

public class SysPageElementConfigServiceImpl implements
		ISysPageElementConfigService {
	/**
	 * Static, so the static main below can log through it as well as the instances.
	 */
	private static LogHelper log = new LogHelper(
			SysPageElementConfigServiceImpl.class);

	/**
	 * <p>
	 * 方法描述： 根据PageElement ID获得PageElement详细信息
	 * </p>
	 * 
	 * @param id
	 * @return
	 * @throws AppException
	 *             ActionForm
	 */
	public ActionForm getPageElement(String id) throws AppException {

		SysPageElementConfig pageElementConfigPO = null;
		SysPageElementConfigVOE pageElementConfigVO = new SysPageElementConfigVOE();
		ISysPageElementConfigDAO dao = new SysPageElementConfigDAOImpl();
		try {
			// If the DAO yields null, the bulk copy below fails with an IllegalArgumentException,
			// which the last catch converts to AppException.
			pageElementConfigPO = (SysPageElementConfig) dao.getPageElement(id);
			// Copies every readable property of the record onto the writable property of the same
			// name on the form, with BeanUtils converting types where it can.
			BeanUtils.copyProperties(pageElementConfigVO, pageElementConfigPO);
			// After the bulk copy, the element properties value is set once more directly from the
			// record.
			pageElementConfigVO.setPageElementProperties(pageElementConfigPO
					.getPageElementProperties());
			return pageElementConfigVO;

		} catch (DAOException e) {
			// Every catch logs the full exception and rethrows an AppException built from its
			// message alone; this branch also echoes the message to standard error.
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (IllegalAccessException e) {
			log.error(null, e);
			throw new AppException(e.getMessage());
		} catch (InvocationTargetException e) {
			log.error(null, e);
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e.getMessage());
		}

	}

	/**
	 * <p>
	 * 方法描述：根据pageId查询解析到的所有PageElement列表
	 * </p>
	 * 
	 * @param pageid
	 * @return
	 * @throws AppException
	 *             List
	 */
	public List getPageElementByPageId(String pageid) throws AppException {

		List pageElementsList = null;
		SysPageElementConfig pageElementConfigPO = null;
		SysPageElementConfigVOE pageElementConfigVO = new SysPageElementConfigVOE();
		ISysPageElementConfigDAO dao = new SysPageElementConfigDAOImpl();
		List<SysPageElementConfigVOE> list = new ArrayList<SysPageElementConfigVOE>();

		try {
			// A null list from the DAO would raise NullPointerException on size(), which the last
			// catch reports as AppException.
			pageElementsList = dao.getPageElementByPageId(pageid);
			// Each record gets a fresh form object, since reusing one instance would make every
			// entry the same object. add(i, ...) with i equal to the current size appends, so the
			// DAO's order is kept: three records give forms at indexes 0, 1 and 2 in the same
			// order.
			for (int i = 0; i < pageElementsList.size(); i++) {
				pageElementConfigPO = (SysPageElementConfig) pageElementsList
						.get(i);
				pageElementConfigVO = new SysPageElementConfigVOE();
				BeanUtils.copyProperties(pageElementConfigVO,
						pageElementConfigPO);
				list.add(i, pageElementConfigVO);
			}

			return list;
		} catch (DAOException e) {
			log.error(null, e);
			throw new AppException(e.getMessage());
		} catch (IllegalAccessException e) {
			log.error(null, e);
			throw new AppException(e.getMessage());
		} catch (InvocationTargetException e) {
			log.error(null, e);
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e.getMessage());
		}
	}

	/**
	 * <p>
	 * 方法描述：查询PageElement列表
	 * </p>
	 * 
	 * 
	 * @return
	 * @throws AppException
	 *             List
	 */
	public List getPageElements() throws AppException {

		List pageElementsList = null;
		List<SysPageElementConfigVOE> list = new ArrayList<SysPageElementConfigVOE>();
		SysPageElementConfigVOE pageElementConfigVO = null;
		SysPageElementConfig pageElementConfigPO = null;
		ISysPageElementConfigDAO dao = new SysPageElementConfigDAOImpl();
		try {
			// Same record-to-form conversion as getPageElementByPageId, over every record the DAO
			// returns.
			pageElementsList = dao.getPageElements();
			for (int i = 0; i < pageElementsList.size(); i++) {
				pageElementConfigPO = (SysPageElementConfig) pageElementsList
						.get(i);
				pageElementConfigVO = new SysPageElementConfigVOE();
				BeanUtils.copyProperties(pageElementConfigVO,
						pageElementConfigPO);
				list.add(i, pageElementConfigVO);
			}
			return list;
		} catch (DAOException e) {
			log.error(null, e);
			throw new AppException(e.getMessage());
		} catch (IllegalAccessException e) {
			log.error(null, e);
			throw new AppException(e.getMessage());
		} catch (InvocationTargetException e) {
			log.error(null, e);
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e.getMessage());
		}
	}

	/**
	 * <p>
	 * 方法描述：保存PageElement
	 * </p>
	 * 
	 * @param form
	 * @throws AppException
	 *             void
	 */
	public void savePageElement(ActionForm form) throws AppException {

		// The cast happens before the try, so a form of another type throws ClassCastException
		// directly rather than AppException.
		SysPageElementConfigVOE pageElementConfigVO = (SysPageElementConfigVOE) form;
		SysPageElementConfig pageElementConfigPO = new SysPageElementConfig();
		ISysPageElementConfigDAO dao = new SysPageElementConfigDAOImpl();
		try {
			// Builds a new record from the form's same-named properties. pageId is then set
			// explicitly from the form before the insert.
			BeanUtils.copyProperties(pageElementConfigPO, pageElementConfigVO);
			pageElementConfigPO.setPageId(pageElementConfigVO.getPageId());
			dao.savePageElement(pageElementConfigPO);

		} catch (DAOException e) {
			log.error(null, e);
			throw new AppException(e.getMessage());
		} catch (IllegalAccessException e) {
			log.error(null, e);
			throw new AppException(e.getMessage());
		} catch (InvocationTargetException e) {
			log.error(null, e);
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e.getMessage());
		}
	}

	/**
	 * <p>
	 * 方法描述：删除PageElement
	 * </p>
	 * 
	 * @param ids
	 * @throws AppException
	 *             void
	 */
	public void delPageElement(String[] ids) throws AppException {

		ISysPageElementConfigDAO dao = new SysPageElementConfigDAOImpl();
		try {
			// Deletes one id per DAO call in array order, and an empty array does nothing. A
			// failure stops the loop, so later ids are not attempted. A null array fails with
			// NullPointerException, rethrown as AppException.
			for (int i = 0; i < ids.length; i++) {
				dao.delPageElement(ids[i]);
			}
		} catch (DAOException e) {
			log.error(null, e);
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e.getMessage());
		}
	}

	/**
	 * <p>
	 * 方法描述：根据PageElement ID更新PageElement信息
	 * </p>
	 * 
	 * @param form
	 * @throws AppException
	 *             void
	 */
	public void updatePageElement(ActionForm form) throws AppException {
		SysPageElementConfigVOE pageElementConfigVO = (SysPageElementConfigVOE) form;
		SysPageElementConfig pageElementConfigPO = null;
		ISysPageElementConfigDAO dao = new SysPageElementConfigDAOImpl();
		try {
			// Loads the stored record by the form's id and overwrites only element id, name,
			// properties, type and order number. Every other field, pageId included, keeps its
			// stored value. A missing record leads to NullPointerException, rethrown as
			// AppException.
			pageElementConfigPO = (SysPageElementConfig) dao
					.getPageElement(pageElementConfigVO.getId());
			pageElementConfigPO.setPageElementId(pageElementConfigVO
					.getPageElementId());
			pageElementConfigPO.setPageElementName(pageElementConfigVO
					.getPageElementName());
			pageElementConfigPO.setPageElementProperties(pageElementConfigVO
					.getPageElementProperties());
			pageElementConfigPO.setPageElementType(pageElementConfigVO
					.getPageElementType());
			pageElementConfigPO.setOrderNo(pageElementConfigVO.getOrderNo());
			dao.updatePageElement(pageElementConfigPO);
		} catch (DAOException e) {
			log.error(null, e);
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e.getMessage());
		}

	}

	/**
	 * <p>
	 * 方法描述：将map中只有单个值的String[]参数转为Properties，跳过ars中已有的键和"method"键
	 * </p>
	 * 
	 * @param map
	 * @param ars
	 * @return Properties
	 */
	public Properties mapToProperties(Map<?, ?> map, Map<String, String> ars) {

		// Example: map {name:["a"], tags:["x","y"], method:["save"], id:["5"]} with ars {id:"1"}
		// yields only name=a. id is already in ars, method is always skipped, and tags has two
		// values.
		Properties properties = new Properties();
		if (map != null) {

			for (Iterator<?> it = map.keySet().iterator(); it.hasNext();) {
				Object key = it.next();
				// ars must be non-null. A key is skipped when ars maps it to a non-null value; a
				// key that ars maps to null is still kept.
				if ((ars.get(key) == null) && (!("method".equals(key)))) {
					Object value = map.get(key);
					// Only String[] values of length one are taken. Other value types and empty or
					// multi-valued arrays are dropped without notice.
					if (value instanceof String[]) {
						String[] args = (String[]) value;
						if (args.length == 1)
							properties.put(key, args[0]);
					}
				}
			}
		} else {
			// A null map gives an empty Properties, the same result as a map with no usable
			// entries.
			return properties;
		}
		return properties;
	}

	/**
	 * <p>
	 * 方法描述：Properties转为String值
	 * </p>
	 * 
	 * @param properties
	 * @return String
	 */
	public String propertiesToString(Properties properties) {
		String node = "";
		ByteArrayOutputStream os = new ByteArrayOutputStream();

		try {
			properties.store(os, "pageelement");
			byte[] b = os.toByteArray();
			os.close();
			node = new String(b);
		} catch (IOException e) {
			// On an IOException the message is printed and logged, and the empty string is
			// returned.
			System.out.print(e.getMessage());
			log.error(null, e);
		}
		return node;
	}

	/**
	 * <p>
	 * 方法描述：String值转为Properties
	 * </p>
	 * 
	 * @param s
	 * @return Properties
	 */
	public Properties stringToProperties(String s) {

		// Parses text in the format written by propertiesToString, where comment lines are
		// ignored, so the header written there does not become an entry. A null string gives an
		// empty Properties.
		Properties properties = new Properties();
		if (s != null) {

			StringReader os = new StringReader(s);
			try {
				properties.load(os);
				os.close();
			} catch (IOException e) {
				// An IOException is printed and logged, and the Properties object is still
				// returned.
				System.out.print(e.getMessage());
				log.error(null, e);
			}

		}
		return properties;
	}

	/**
	 * Small demonstration that serializes three entries, one with a non-ASCII value, and logs the
	 * resulting text.
	 */
	public static void main(String[] args) {

		Properties properties = new Properties();
		properties.setProperty("111", "22222");
		properties.setProperty("1110", "哈哈哈");
		properties.setProperty("01110", "0222220");
		SysPageElementConfigServiceImpl s = new SysPageElementConfigServiceImpl();
		log.info(s.propertiesToString(properties));
	}

    public List getPubPageElements() throws AppException {
        List pageElementsList = null;
        SysPageElementConfig pageElementConfigPO = null;
        SysPageElementConfigVOE pageElementConfigVO = new SysPageElementConfigVOE();
        ISysPageElementConfigDAO dao = new SysPageElementConfigDAOImpl();
        List<SysPageElementConfigVOE> list = new ArrayList<SysPageElementConfigVOE>();

        try {
            // Same record-to-form conversion as getPageElementByPageId, fed by the DAO's public
            // element query.
            pageElementsList = dao.getPubPageElements();
            for (int i = 0; i < pageElementsList.size(); i++) {
                pageElementConfigPO = (SysPageElementConfig) pageElementsList
                        .get(i);
                pageElementConfigVO = new SysPageElementConfigVOE();
                BeanUtils.copyProperties(pageElementConfigVO,
                        pageElementConfigPO);
                list.add(i, pageElementConfigVO);
            }

            return list;
        } catch (DAOException e) {
            log.error(null, e);
            throw new AppException(e.getMessage());
        } catch (IllegalAccessException e) {
            log.error(null, e);
            throw new AppException(e.getMessage());
        } catch (InvocationTargetException e) {
            log.error(null, e);
            throw new AppException(e.getMessage());
        } catch (Exception e) {
            log.error(null, e);
            throw new AppException(e.getMessage());
        }
    }

    public List getPageElementByModeId(String modeId) throws AppException {
        List pageElementsList = null;
        SysPageElementConfig pageElementConfigPO = null;
        SysPageElementConfigVOE pageElementConfigVO = new SysPageElementConfigVOE();
        ISysPageElementConfigDAO dao = new SysPageElementConfigDAOImpl();
        List<SysPageElementConfigVOE> list = new ArrayList<SysPageElementConfigVOE>();

        try {
            // Same record-to-form conversion, fed by the DAO's lookup by modeId.
            pageElementsList = dao.getPageElementByModeId(modeId);
            for (int i = 0; i < pageElementsList.size(); i++) {
                pageElementConfigPO = (SysPageElementConfig) pageElementsList
                        .get(i);
                pageElementConfigVO = new SysPageElementConfigVOE();
                BeanUtils.copyProperties(pageElementConfigVO,
                        pageElementConfigPO);
                list.add(i, pageElementConfigVO);
            }

            return list;
        } catch (DAOException e) {
            log.error(null, e);
            throw new AppException(e.getMessage());
        } catch (IllegalAccessException e) {
            log.error(null, e);
            throw new AppException(e.getMessage());
        } catch (InvocationTargetException e) {
            log.error(null, e);
            throw new AppException(e.getMessage());
        } catch (Exception e) {
            log.error(null, e);
            throw new AppException(e.getMessage());
        }
    }

    public List getPageElementByResourceId(String resourceId, String resourceType) throws AppException {
        List pageElementsList = null;
        SysPageElementConfig pageElementConfigPO = null;
        SysPageElementConfigVOE pageElementConfigVO = new SysPageElementConfigVOE();
        ISysPageElementConfigDAO dao = new SysPageElementConfigDAOImpl();
        List<SysPageElementConfigVOE> list = new ArrayList<SysPageElementConfigVOE>();

        try {
            // Same record-to-form conversion, fed by the DAO's lookup on both resourceId and
            // resourceType.
            pageElementsList = dao.getPageElementByResourceId(resourceId, resourceType);
            for (int i = 0; i < pageElementsList.size(); i++) {
                pageElementConfigPO = (SysPageElementConfig) pageElementsList
                        .get(i);
                pageElementConfigVO = new SysPageElementConfigVOE();
                BeanUtils.copyProperties(pageElementConfigVO,
                    pageElementConfigPO);
                list.add(i, pageElementConfigVO);
            }

            return list;
        } catch (DAOException e) {
            log.error(null, e);
            throw new AppException(e.getMessage());
        } catch (IllegalAccessException e) {
            log.error(null, e);
            throw new AppException(e.getMessage());
        } catch (InvocationTargetException e) {
            log.error(null, e);
            throw new AppException(e.getMessage());
        } catch (Exception e) {
            log.error(null, e);
            throw new AppException(e.getMessage());
        }
    }
}
