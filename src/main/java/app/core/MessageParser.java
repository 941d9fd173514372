/*
 * Declares parsers that build a MessageType value from an InputStream, a byte array (alone or with
 * two int arguments), a ByteString or a CodedInput. Each parse overload comes in a pair, one
 * without and one with an ExtensionRegistry5 argument. Every method may throw ServiceException.
 */
package app.core;

import java.io.InputStream;


public interface MessageParser<MessageType> {
    /**
     * parseFrom covers all five input forms, each with and without a registry, which makes ten
     * overloads.
     */
    MessageType parseFrom(InputStream p1) throws ServiceException;

    MessageType parseFrom(InputStream p1, ExtensionRegistry5 p2) throws ServiceException;

    MessageType parseFrom(byte[] p1) throws ServiceException;

    MessageType parseFrom(byte[] p1, ExtensionRegistry5 p2) throws ServiceException;

    MessageType parseFrom(byte[] p1, int p2, int p3) throws ServiceException;

    MessageType parseFrom(byte[] p1, int p2, int p3, ExtensionRegistry5 p4) throws ServiceException;

    MessageType parseFrom(ByteString p1) throws ServiceException;

    MessageType parseFrom(ByteString p1, ExtensionRegistry5 p2) throws ServiceException;

    MessageType parseFrom(CodedInput p1) throws ServiceException;

    MessageType parseFrom(CodedInput p1, ExtensionRegistry5 p2) throws ServiceException;

    /**
     * Delimited parsing accepts only InputStream input.
     */
    MessageType parseDelimitedFrom(InputStream p1) throws ServiceException;

    MessageType parseDelimitedFrom(InputStream p1, ExtensionRegistry5 p2) throws ServiceException;

    /**
     * parsePartialFrom matches parseFrom overload for overload.
     */
    MessageType parsePartialFrom(InputStream p1) throws ServiceException;

    MessageType parsePartialFrom(InputStream p1, ExtensionRegistry5 p2) throws ServiceException;

    MessageType parsePartialFrom(byte[] p1) throws ServiceException;

    MessageType parsePartialFrom(byte[] p1, ExtensionRegistry5 p2) throws ServiceException;

    MessageType parsePartialFrom(byte[] p1, int p2, int p3) throws ServiceException;

    MessageType parsePartialFrom(byte[] p1, int p2, int p3, ExtensionRegistry5 p4) throws ServiceException;

    MessageType parsePartialFrom(ByteString p1) throws ServiceException;

    MessageType parsePartialFrom(ByteString p1, ExtensionRegistry5 p2) throws ServiceException;

    MessageType parsePartialFrom(CodedInput p1) throws ServiceException;

    MessageType parsePartialFrom(CodedInput p1, ExtensionRegistry5 p2) throws ServiceException;

    /**
     * parsePartialDelimitedFrom matches parseDelimitedFrom in the same way.
     */
    MessageType parsePartialDelimitedFrom(InputStream p1) throws ServiceException;

    MessageType parsePartialDelimitedFrom(InputStream p1, ExtensionRegistry5 p2) throws ServiceException;
}
