/*
 * Carries one secret string, null until assigned, with no further structure.
 */
package com.quaranex.quaranex.model;

@SuppressWarnings("all")
public class LiveSecretModel extends BaseModel {

    public String secret;
}
