/*
 * Keeps the Spring ApplicationContext in a static field when the container calls
 * setApplicationContext, so any code can look up beans by name through getBean. That container
 * call must happen before the first getBean.
 */
package com.sylarix.util.springhelper;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 取Spring容器中的bean：容器启动时把自身交给本类(配置为bean)
 */
public class SpringBeanUtil implements ApplicationContextAware {

    private static ApplicationContext context;

    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        context = applicationContext;
    }

    public static Object getBean(String name) {
        return context.getBean(name);
    }
}
