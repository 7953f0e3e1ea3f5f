/*
 * Declares an empty model class with no fields or behaviour.
 */
package com.app.klikfilm.models;

public class Authentication {
}
