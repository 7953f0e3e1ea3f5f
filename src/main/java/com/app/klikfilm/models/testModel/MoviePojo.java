/*
 * Sample programme data, set through setters and read through getters. The ids are boxed Integers,
 * so an unset id reads back as null, and unboxing it into an int throws a NullPointerException.
 */
package com.app.klikfilm.models.testModel;

/**
 * Sample programme of the TV channel screens.
 */
public class MoviePojo {
    private String foto;
    private String judul;
    private String time;
    private String character;
    /**
     * Boxed, so an unset id can be told apart from zero; compare these ids with equals, since ==
     * on Integer compares references outside the small cached range.
     */
    private Integer itemId;
    private Integer categoryId;
    private Integer subcategoryId;

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String getJudul() {
        return judul;
    }

    public void setJudul(String judul) {
        this.judul = judul;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public Integer getItemId() {
        return itemId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getSubcategoryId() {
        return subcategoryId;
    }

    public void setSubcategoryId(Integer subcategoryId) {
        this.subcategoryId = subcategoryId;
    }
}
