/*
 * Chooses which IMdaClient to hand out: MdaStubClient carrying a result code when the device runs
 * a version below Android M or MDA is not installed, and a real MdaClient otherwise. The version
 * check runs before the null-context check, so on an older device a null context yields a stub
 * instead of an exception.
 */
package com.zenvovo.imda.sdk.client;

import android.content.Context;
import android.os.Build;

import com.zenvovo.imda.sdk.common.MdaSdkResult;
import com.zenvovo.imda.sdk.utils.Utils;

import java.security.InvalidParameterException;

import support.CharCodec;
import support.CodePointIterator;
import app.core.SeedState;

/**
 * Factory for MDA client creation
 * Checks inputs and MDA availability
 */
public final class MdaClientFactory {

    /*
    * Creates client object
    *
    * @param context instance of Context
    * @return IMdaClient instance
    */
    public static IMdaClient create(Context context) {
        // API levels below 23 get a stub carrying androidVersionNotSupported, without the context
        // being looked at.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return new MdaStubClient(MdaSdkResult.androidVersionNotSupported);

        if (context == null) {
            // decode the error message
            short key = (short) (SeedState.value() ^ 0xffffcd18);
            int[] chars = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Each code is raised by twice the key plus its index, so with key 3 the character
                // at index 1 gains 7.
                chars[index] = codec.charOf(key + key + index + codec.codeOf(codePoint));
                index++;
            }
            throw new InvalidParameterException(new String(chars, 0, index));
        }

        // The install check needs the non-null context; a missing MDA gives a stub carrying
        // mdaIsNotInstalled.
        if (!Utils.isMdaInstalled(context))
            return new MdaStubClient(MdaSdkResult.mdaIsNotInstalled);

        return new MdaClient(context);
    }

}
