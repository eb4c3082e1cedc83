package com.quarolor.tvbuy.entiy;

/**
 * The answer to getValidateCode. The code itself arrives by SMS, so no field of the answer is read.
 */
public class ValidateCode {
}
