/*
 * Axis client service that builds DealSpatialMetadataSoapBindingStub proxies for the
 * DealSpatialMetadata port. The endpoint address starts as CommonProperties.GIS_OPT_ADDR and can
 * be changed per instance through setDealSpatialMetadataEndpointAddress or setEndpointAddress, and
 * the latter accepts only the port name DealSpatialMetadata. Each getter call creates a new stub
 * that points at the current address and is tagged with the WSDD service name held in this
 * instance.
 */
package com.sylarix.module.system.basicdata.webservice;

import com.sylarix.module.system.basicdata.tools.CommonProperties;

public class DealSpatialMetadataServiceLocator extends org.apache.axis.client.Service implements com.sylarix.module.system.basicdata.webservice.DealSpatialMetadataService {

    public DealSpatialMetadataServiceLocator() {
    }


    public DealSpatialMetadataServiceLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    public DealSpatialMetadataServiceLocator(java.lang.String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

   
    /**
     * Per-instance endpoint URL, read each time a stub is created, so a change affects only stubs
     * made afterwards.
     */
    private java.lang.String DealSpatialMetadata_address = CommonProperties.GIS_OPT_ADDR;

    public java.lang.String getDealSpatialMetadataAddress() {
        return DealSpatialMetadata_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String DealSpatialMetadataWSDDServiceName = "DealSpatialMetadata";

    public java.lang.String getDealSpatialMetadataWSDDServiceName() {
        return DealSpatialMetadataWSDDServiceName;
    }

    public void setDealSpatialMetadataWSDDServiceName(java.lang.String name) {
        DealSpatialMetadataWSDDServiceName = name;
    }

    public com.sylarix.module.system.basicdata.webservice.DealSpatialMetadata getDealSpatialMetadata() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            // A malformed address is reported as a ServiceException that wraps the
            // MalformedURLException.
            endpoint = new java.net.URL(DealSpatialMetadata_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
       
        return getDealSpatialMetadata(endpoint);
       
    }

    public com.sylarix.module.system.basicdata.webservice.DealSpatialMetadata getDealSpatialMetadata(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            com.sylarix.module.system.basicdata.webservice.DealSpatialMetadataSoapBindingStub _stub = new com.sylarix.module.system.basicdata.webservice.DealSpatialMetadataSoapBindingStub(portAddress, this);
            _stub.setPortName(getDealSpatialMetadataWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            // A failure to build the stub returns null instead of throwing, so callers have to
            // check the result.
            return null;
        }
    }

    public void setDealSpatialMetadataEndpointAddress(java.lang.String address) {
        DealSpatialMetadata_address = address;
    }


    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // True when the requested interface is DealSpatialMetadata or extends it; a null
            // interface throws inside the try and is wrapped as a ServiceException.
            if (com.sylarix.module.system.basicdata.webservice.DealSpatialMetadata.class.isAssignableFrom(serviceEndpointInterface))
            	   {
            	    com.sylarix.module.system.basicdata.webservice.DealSpatialMetadataSoapBindingStub _stub = new com.sylarix.module.system.basicdata.webservice.DealSpatialMetadataSoapBindingStub(new java.net.URL(DealSpatialMetadata_address), this);
                _stub.setPortName(getDealSpatialMetadataWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // The known port name goes through getDealSpatialMetadata, which can return null; any
        // other name gets a stub from getPort that is then renamed to the given QName.
        if ("DealSpatialMetadata".equals(inputPortName)) {
            return getDealSpatialMetadata();
        }
        else  {
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        // The namespace is the address constant, not this instance's current endpoint address.
        return new javax.xml.namespace.QName(CommonProperties.GIS_OPT_ADDR, "DealSpatialMetadataService");
    }

    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        // The port set is built on the first call and reused by later calls.
        if (ports == null) 
        		{
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName(CommonProperties.GIS_OPT_ADDR, "DealSpatialMetadata"));
        		}
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        
// Only the exact, case-sensitive name DealSpatialMetadata is accepted.
if ("DealSpatialMetadata".equals(portName)) 
	{
            setDealSpatialMetadataEndpointAddress(address);
        } 
        else
        	{ 
        // Unknown Port Name
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(javax.xml.namespace.QName portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        // A null QName throws NullPointerException here.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
