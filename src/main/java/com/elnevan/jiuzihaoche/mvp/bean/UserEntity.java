/*
 * Exposes nick as the index field for an indexable list; code is fixed by the constructor.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

import me.yokeyword.indexablerv.IndexableEntity;

public class UserEntity implements IndexableEntity {

    private String nick;
    private String code;

    public UserEntity(String nick, String code) {
        this.nick = nick;
        this.code = code;
    }

    public String getNick() {
        return nick;
    }

    @Override
    public String getFieldIndexBy() {
        return nick;
    }

    /**
     * Overwrites nick itself, so getNick and getFieldIndexBy both return the new value afterwards.
     */
    @Override
    public void setFieldIndexBy(String indexField) {
        this.nick = indexField;
    }

    /**
     * Empty: the pinyin passed in is discarded.
     */
    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
    }
}
