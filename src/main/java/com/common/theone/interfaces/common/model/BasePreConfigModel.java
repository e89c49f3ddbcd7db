package com.common.theone.interfaces.common.model;

/** The pre-config: the platform knows this app (product, vest, channel) and answers before the user agrees. */
public class BasePreConfigModel {
}
