/*
 * Declares the Axis JAX-RPC service for DealSpatialMetadata: its endpoint address, plus stub
 * getters that use either the configured URL or a given one.
 */
package com.sylarix.module.system.basicdata.webservice;

public interface DealSpatialMetadataService extends javax.xml.rpc.Service {
    public java.lang.String getDealSpatialMetadataAddress();

    public com.sylarix.module.system.basicdata.webservice.DealSpatialMetadata getDealSpatialMetadata() throws javax.xml.rpc.ServiceException;

    public com.sylarix.module.system.basicdata.webservice.DealSpatialMetadata getDealSpatialMetadata(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
