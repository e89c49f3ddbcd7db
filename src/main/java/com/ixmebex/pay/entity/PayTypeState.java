package com.ixmebex.pay.entity;

public class PayTypeState {
}
