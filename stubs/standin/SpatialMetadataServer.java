package standin;

import com.sylarix.module.system.basicdata.webservice.SpatialMetadata;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the GIS platform's DealSpatialMetadata web service, the layer catalogue that
 * basicdata.tools.OutWebServiceTools calls at the gisoptaddr address of config/prop.xml; no registry
 * serves it. The app's own Axis servlet publishes it as /services/DealSpatialMetadata
 * (WEB-INF/server-config.wsdd), speaking what DealSpatialMetadataSoapBindingStub sends.
 * It keeps the layers in memory by name: deal(layer, 1, option) registers a layer, 2 replaces it,
 * 3 removes it, each answering a message; getMetadataNames lists the names and
 * getSpatialMetadataByName returns one layer (null when there is none).
 */
public class SpatialMetadataServer {

	private static final Map<String, SpatialMetadata> LAYERS = new LinkedHashMap<String, SpatialMetadata>();

	public String deal(SpatialMetadata spatialMetadata, int type, int option) {
		String name = spatialMetadata.getName();
		synchronized (LAYERS) {
			boolean exists = LAYERS.containsKey(name);
			switch (type) {
			case 1:
				if (exists) {
					return "图层已存在：" + name;
				}
				LAYERS.put(name, spatialMetadata);
				return "创建成功：" + name;
			case 2:
				if (!exists) {
					return "图层不存在：" + name;
				}
				LAYERS.put(name, spatialMetadata);
				return "修改成功：" + name;
			case 3:
				if (!exists) {
					return "图层不存在：" + name;
				}
				LAYERS.remove(name);
				return "删除成功：" + name;
			default:
				return "未知的操作类型：" + type;
			}
		}
	}

	public String[] getMetadataNames() {
		synchronized (LAYERS) {
			return LAYERS.keySet().toArray(new String[LAYERS.size()]);
		}
	}

	public SpatialMetadata getSpatialMetadataByName(String name) {
		synchronized (LAYERS) {
			return LAYERS.get(name);
		}
	}
}
