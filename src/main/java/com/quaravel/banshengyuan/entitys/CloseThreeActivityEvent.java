/*
 * Carries no fields or methods; only its type conveys meaning.
 */
package com.quaravel.banshengyuan.entitys;

public class CloseThreeActivityEvent {
}
