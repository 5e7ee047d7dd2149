/*
 * Parent of the models, making every subclass Serializable with a fixed serialVersionUID of 1.
 */
package com.quaranex.quaranex.model;

import java.io.Serializable;

public class BaseModel implements Serializable {
    private static final long serialVersionUID = 1L;
}
