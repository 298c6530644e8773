package com.sylarix.module.system.basicdata.webservice;

/**
 * DealSpatialMetadata 元数据操作 
 */
public interface DealSpatialMetadata extends java.rmi.Remote {

    // 1：建立元数据,2：更改元数据
    /**
     * 元数据建立或更改 
     * @param spatialMetadata 
     * @param type 1：建立元数据,2：更改元数据 
     * @param option 
     * @return 操作结果 
     * @throws RemoteException 
     */ 
    public java.lang.String deal(com.sylarix.module.system.basicdata.webservice.SpatialMetadata spatialMetadata, int type, int option) throws java.rmi.RemoteException;

    /**
     * 获取元数据的名称集合 
     * @return String[] 名称集合 
     * @throws RemoteException 
     */ 
    public java.lang.String[] getMetadataNames() throws java.rmi.RemoteException;

    /**
     * 按名称查询元数据 
     * @param name
     * @return SpatialMetadata 
     * @throws RemoteException 
     */ 
    public com.sylarix.module.system.basicdata.webservice.SpatialMetadata getSpatialMetadataByName(java.lang.String name) throws java.rmi.RemoteException;

    /**
     * Declared as a remote operation on the service interface, not a static entry point.
     */
    public void main(java.lang.String[] args) throws java.rmi.RemoteException;
}
