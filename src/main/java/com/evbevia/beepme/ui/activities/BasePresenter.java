/*
 * Empty presenter base, whose protected constructor limits creation to subclasses and this
 * package.
 */
package com.evbevia.beepme.ui.activities;

public class BasePresenter {

    protected BasePresenter(){}

}
