/*
 * Defines the constant key string isPublish for the publish-flag property.
 */
package com.sylarix.module.system.contentmag;

public class ModlPropName {
    //是否发布的属性名称
    public static final String isPublish = "isPublish";
}
