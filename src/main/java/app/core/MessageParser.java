package app.core;

import java.io.InputStream;

import app.core.fbt;
import app.core.jbt;

public interface MessageParser<MessageType> {
    MessageType parseFrom(InputStream p1) throws ServiceException;

    MessageType parseFrom(InputStream p1, ExtensionRegistry5 p2) throws ServiceException;

    MessageType parseFrom(byte[] p1) throws ServiceException;

    MessageType parseFrom(byte[] p1, ExtensionRegistry5 p2) throws ServiceException;

    MessageType parseFrom(byte[] p1, int p2, int p3) throws ServiceException;

    MessageType parseFrom(byte[] p1, int p2, int p3, ExtensionRegistry5 p4) throws ServiceException;

    MessageType parseFrom(jbt p1) throws ServiceException;

    MessageType parseFrom(jbt p1, ExtensionRegistry5 p2) throws ServiceException;

    MessageType parseFrom(fbt p1) throws ServiceException;

    MessageType parseFrom(fbt p1, ExtensionRegistry5 p2) throws ServiceException;

    MessageType parseDelimitedFrom(InputStream p1) throws ServiceException;

    MessageType parseDelimitedFrom(InputStream p1, ExtensionRegistry5 p2) throws ServiceException;

    MessageType parsePartialFrom(InputStream p1) throws ServiceException;

    MessageType parsePartialFrom(InputStream p1, ExtensionRegistry5 p2) throws ServiceException;

    MessageType parsePartialFrom(byte[] p1) throws ServiceException;

    MessageType parsePartialFrom(byte[] p1, ExtensionRegistry5 p2) throws ServiceException;

    MessageType parsePartialFrom(byte[] p1, int p2, int p3) throws ServiceException;

    MessageType parsePartialFrom(byte[] p1, int p2, int p3, ExtensionRegistry5 p4) throws ServiceException;

    MessageType parsePartialFrom(jbt p1) throws ServiceException;

    MessageType parsePartialFrom(jbt p1, ExtensionRegistry5 p2) throws ServiceException;

    MessageType parsePartialFrom(fbt p1) throws ServiceException;

    MessageType parsePartialFrom(fbt p1, ExtensionRegistry5 p2) throws ServiceException;

    MessageType parsePartialDelimitedFrom(InputStream p1) throws ServiceException;

    MessageType parsePartialDelimitedFrom(InputStream p1, ExtensionRegistry5 p2) throws ServiceException;
}
