/*
 * Declares no fields, so any body content is left unmapped.
 */
package com.evbevia.beepme.data.network.responses;

import java.io.Serializable;

public class BMUpdateFcmResponse implements Serializable {

}
