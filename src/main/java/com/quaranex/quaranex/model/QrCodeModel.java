/*
 * Holds a single QR code URL string, null until set.
 */
package com.quaranex.quaranex.model;

public class QrCodeModel extends BaseModel {
	public String url;
}
