package com.ixmebex.pay.entity;

public class PayUserType {
}
