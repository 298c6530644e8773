/*
 * Client for the remote spatial-metadata service. It sends each operation as a SOAP 1.1
 * RPC/encoded call through Apache Axis. The constructor stores the endpoint and a service. Each
 * public operation checks the endpoint, gets a Call from createCall, declares its parameters and
 * return type, and sends it through invoke. createCall copies the stub's cached session,
 * credentials, timeout, port and properties onto the Call and registers bean mappings for
 * SpatialMetadata and SpatialFields.
 */
package com.sylarix.module.system.basicdata.webservice;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import org.apache.axis.client.Call;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.encoding.XMLType;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * DealSpatialMetadata 的客户端桩：以 SOAP RPC/encoded 调用 Axis 发布的 DealSpatialMetadata 服务，
 * SpatialMetadata、SpatialFields 按 Bean 序列化，数组按 SOAP 编码数组。
 */
public class DealSpatialMetadataSoapBindingStub extends org.apache.axis.client.Stub implements com.sylarix.module.system.basicdata.webservice.DealSpatialMetadata {

    /** 操作与类型的命名空间，与 server-config.wsdd 中的 beanMapping 一致 */
    public static final java.lang.String NAMESPACE = "http://webservice.basicdata.system.module.sylarix.com";

    /**
     * These QNames are shared by the type mappings and by the parameter and return declarations,
     * so they must match the names the server gives these beans.
     */
    private static final QName SPATIAL_METADATA = new QName(NAMESPACE, "SpatialMetadata");

    private static final QName SPATIAL_FIELDS = new QName(NAMESPACE, "SpatialFields");

    /**
     * With a null service a new Axis Service is made so calls can still be built. The endpoint may
     * be null here, and then every operation throws NoEndPointException.
     */
    public DealSpatialMetadataSoapBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        if (service == null) {
            super.service = new org.apache.axis.client.Service();
        } else {
            super.service = service;
        }
        super.cachedEndpoint = endpointURL;
    }

    /**
     * Builds a fresh Call for one operation. Each cached setting is copied only when it was set,
     * so unset ones keep the Axis defaults. A ServiceException is rethrown as AxisFault, so
     * callers see only RemoteException.
     */
    private Call createCall(java.lang.String operation) throws java.rmi.RemoteException {
        try {
            Call call = super._createCall();
            if (super.maintainSessionSet) {
                call.setMaintainSession(super.maintainSession);
            }
            if (super.cachedUsername != null) {
                call.setUsername(super.cachedUsername);
            }
            if (super.cachedPassword != null) {
                call.setPassword(super.cachedPassword);
            }
            if (super.cachedEndpoint != null) {
                call.setTargetEndpointAddress(super.cachedEndpoint);
            }
            if (super.cachedTimeout != null) {
                call.setTimeout(super.cachedTimeout);
            }
            if (super.cachedPortName != null) {
                call.setPortName(super.cachedPortName);
            }
            // Every cached property is copied. Keys are cast to String, so a key of another type
            // fails with ClassCastException.
            java.util.Enumeration keys = super.cachedProperties.keys();
            while (keys.hasMoreElements()) {
                java.lang.String key = (java.lang.String) keys.nextElement();
                call.setProperty(key, super.cachedProperties.get(key));
            }
            // Both bean types are registered on every call: SpatialMetadata contains an array of
            // SpatialFields, and either can appear in a request or a reply.
            call.registerTypeMapping(SpatialMetadata.class, SPATIAL_METADATA,
                    new BeanSerializerFactory(SpatialMetadata.class, SPATIAL_METADATA),
                    new BeanDeserializerFactory(SpatialMetadata.class, SPATIAL_METADATA));
            call.registerTypeMapping(SpatialFields.class, SPATIAL_FIELDS,
                    new BeanSerializerFactory(SpatialFields.class, SPATIAL_FIELDS),
                    new BeanDeserializerFactory(SpatialFields.class, SPATIAL_FIELDS));
            // The style, use and encoding together must match the service's binding; changing one
            // alone makes the two sides read the message differently.
            call.setOperationStyle(Style.RPC);
            call.setOperationUse(Use.ENCODED);
            call.setEncodingStyle(org.apache.axis.Constants.URI_SOAP11_ENC);
            call.setOperationName(new QName(NAMESPACE, operation));
            return call;
        } catch (javax.xml.rpc.ServiceException e) {
            throw new org.apache.axis.AxisFault("Failure trying to get the Call object", e);
        }
    }

    /**
     * Order matters here. Request headers and attachments are attached before sending, and reply
     * attachments are read only after a good reply. A RemoteException that comes back as the
     * response is thrown, and attachments are then not extracted.
     */
    private java.lang.Object invoke(Call call, java.lang.Object[] args) throws java.rmi.RemoteException {
        setRequestHeaders(call);
        setAttachments(call);
        java.lang.Object resp = call.invoke(args);
        if (resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException) resp;
        }
        extractAttachments(call);
        return resp;
    }

    /**
     * Sends the metadata bean with two int codes, boxed as Integer for the argument array, and
     * casts the reply to String. Parameter names use an empty namespace, as RPC/encoded parts do.
     */
    public java.lang.String deal(com.sylarix.module.system.basicdata.webservice.SpatialMetadata spatialMetadata, int type, int option) throws java.rmi.RemoteException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        Call call = createCall("deal");
        call.addParameter(new QName("", "spatialMetadata"), SPATIAL_METADATA, SpatialMetadata.class, ParameterMode.IN);
        call.addParameter(new QName("", "type"), XMLType.XSD_INT, int.class, ParameterMode.IN);
        call.addParameter(new QName("", "option"), XMLType.XSD_INT, int.class, ParameterMode.IN);
        call.setReturnType(XMLType.XSD_STRING, java.lang.String.class);
        return (java.lang.String) invoke(call, new java.lang.Object[] { spatialMetadata, new java.lang.Integer(type), new java.lang.Integer(option) });
    }

    public java.lang.String[] getMetadataNames() throws java.rmi.RemoteException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        Call call = createCall("getMetadataNames");
        // The reply is declared as a SOAP array. JavaUtils.convert turns whatever array or
        // collection Axis built into String[].
        call.setReturnType(XMLType.SOAP_ARRAY, java.lang.String[].class);
        java.lang.Object resp = invoke(call, new java.lang.Object[0]);
        return (java.lang.String[]) org.apache.axis.utils.JavaUtils.convert(resp, java.lang.String[].class);
    }

    public com.sylarix.module.system.basicdata.webservice.SpatialMetadata getSpatialMetadataByName(java.lang.String name) throws java.rmi.RemoteException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        Call call = createCall("getSpatialMetadataByName");
        call.addParameter(new QName("", "name"), XMLType.XSD_STRING, java.lang.String.class, ParameterMode.IN);
        // Declaring the return type with the SpatialMetadata QName lets the bean deserializer
        // registered in createCall build the result.
        call.setReturnType(SPATIAL_METADATA, SpatialMetadata.class);
        return (SpatialMetadata) invoke(call, new java.lang.Object[] { name });
    }

    /**
     * Calls the remote operation named main with a string array and expects no return value, so
     * invoke's result is dropped.
     */
    public void main(java.lang.String[] args) throws java.rmi.RemoteException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        Call call = createCall("main");
        call.addParameter(new QName("", "args"), XMLType.SOAP_ARRAY, java.lang.String[].class, ParameterMode.IN);
        call.setReturnType(XMLType.AXIS_VOID);
        invoke(call, new java.lang.Object[] { args });
    }
}
