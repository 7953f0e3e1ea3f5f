/*
 * Names a file by the decimal string of the URL's hashCode, with no extension.
 */
package com.velnozo.gdownloader.name_generator;

/**
 * 生成一个以HashCode为名字的无扩展名文件
 */
public class HashCodeNameGenerator implements NameGenerator{
    @Override
    public String getName(String url) {
        return String.valueOf(url.hashCode());
    }
}
