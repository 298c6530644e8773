package com.sylarix.dao;

/**
 * 系统参数(config/prop.xml)缓存的单例入口，供启动 handle(StartResourceXML)使用；与 PorpOperate 共用同一缓存
 */
public class ResourceOperate extends PorpOperate {

    private static ResourceOperate instance = new ResourceOperate();

    private ResourceOperate() {
    }

    public static ResourceOperate getInstance() {
        return instance;
    }
}
