package com.jaltatec.bz.dbform.event;

import java.io.Serializable;

/**
 * Custom function object of a service stub, flow vertex or flow edge.
 */
public class FormFunctionObject implements Serializable {
}
