package com.cytavel.userbundle.account.model.entity;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import lombok.Data;

/**
 * The user's funds info; certStatus 0 means the real name is not verified yet.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class FundsInfo {
    private int certStatus;
}
