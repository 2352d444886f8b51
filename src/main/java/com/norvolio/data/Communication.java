/*
 * Empty class with no fields; CommunicationList holds a list of it.
 */
package com.norvolio.data;

public class Communication{
}
