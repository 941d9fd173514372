/*
 * Holds fixed lookup data for other classes to read by name: 1927 int constants, CONST_001 to
 * CONST_1927, followed by 156 int arrays, ARRAY_001 to ARRAY_156. The class is final and declares
 * no methods, so nothing here computes anything or changes state after loading. The int fields are
 * compile-time constants. Javac copies their values into each class that reads them, so an edited
 * value only reaches a reader once that reader is recompiled. The arrays are not constants. They
 * are built when the class is initialized, and every caller shares the same array objects.
 */
package app.core;

// ============================================================
// 整数常量
// ============================================================
public final class ResIds {

    /**
     * Each field in this block is a constant variable, because it is static, final, primitive and
     * set from a literal. Reading one from another class does not trigger initialization of
     * ResIds. Every value is a small non-negative number, and most values repeat many times, so a
     * value alone never tells which constant it came from. For example, 2 is held by CONST_007,
     * CONST_020 and CONST_025, among many others. No array later in the class refers to any of
     * these names.
     */
    public static final int CONST_001 = 77;
    public static final int CONST_002 = 6;
    public static final int CONST_003 = 16;
    public static final int CONST_004 = 95;
    public static final int CONST_005 = 117;
    public static final int CONST_006 = 34;
    public static final int CONST_007 = 2;
    public static final int CONST_008 = 62;
    public static final int CONST_009 = 1;
    public static final int CONST_010 = 47;
    /**
     * CONST_011 is the first of many zero-valued constants, with CONST_014 and CONST_016 just
     * below also 0. A switch cannot use two of these as case labels, because the compiler rejects
     * duplicate case values. Comparing a runtime value with one of them therefore matches every
     * other constant that holds the same number.
     */
    public static final int CONST_011 = 0;
    public static final int CONST_012 = 40;
    public static final int CONST_013 = 105;
    public static final int CONST_014 = 0;
    public static final int CONST_015 = 22;
    public static final int CONST_016 = 0;
    public static final int CONST_017 = 11;
    public static final int CONST_018 = 29;
    public static final int CONST_019 = 54;
    public static final int CONST_020 = 2;
    public static final int CONST_021 = 69;
    public static final int CONST_022 = 4;
    public static final int CONST_023 = 89;
    public static final int CONST_024 = 10;
    public static final int CONST_025 = 2;
    public static final int CONST_026 = 80;
    public static final int CONST_027 = 20;
    public static final int CONST_028 = 19;
    public static final int CONST_029 = 16;
    public static final int CONST_030 = 98;
    public static final int CONST_031 = 7;
    public static final int CONST_032 = 3;
    /**
     * CONST_033 holds 123, one of the largest values in the block. The values still sit far below
     * the range of a byte, so casting any of them to byte keeps the number intact.
     */
    public static final int CONST_033 = 123;
    public static final int CONST_034 = 36;
    public static final int CONST_035 = 2;
    public static final int CONST_036 = 64;
    public static final int CONST_037 = 49;
    public static final int CONST_038 = 15;
    public static final int CONST_039 = 0;
    public static final int CONST_040 = 42;
    public static final int CONST_041 = 10;
    public static final int CONST_042 = 7;
    public static final int CONST_043 = 9;
    public static final int CONST_044 = 108;
    public static final int CONST_045 = 0;
    public static final int CONST_046 = 5;
    public static final int CONST_047 = 23;
    public static final int CONST_048 = 0;
    public static final int CONST_049 = 11;
    public static final int CONST_050 = 26;
    public static final int CONST_051 = 31;
    public static final int CONST_052 = 4;
    public static final int CONST_053 = 14;
    public static final int CONST_054 = 57;
    public static final int CONST_055 = 2;
    public static final int CONST_056 = 71;
    public static final int CONST_057 = 8;
    public static final int CONST_058 = 76;
    public static final int CONST_059 = 12;
    public static final int CONST_060 = 16;
    public static final int CONST_061 = 94;
    public static final int CONST_062 = 34;
    public static final int CONST_063 = 2;
    public static final int CONST_064 = 61;
    public static final int CONST_065 = 1;
    public static final int CONST_066 = 46;
    public static final int CONST_067 = 0;
    public static final int CONST_068 = 39;
    public static final int CONST_069 = 3;
    public static final int CONST_070 = 104;
    public static final int CONST_071 = 0;
    public static final int CONST_072 = 0;
    public static final int CONST_073 = 11;
    public static final int CONST_074 = 28;
    public static final int CONST_075 = 53;
    public static final int CONST_076 = 2;
    public static final int CONST_077 = 68;
    public static final int CONST_078 = 4;
    public static final int CONST_079 = 83;
    public static final int CONST_080 = 74;
    public static final int CONST_081 = 18;
    public static final int CONST_082 = 15;
    public static final int CONST_083 = 92;
    public static final int CONST_084 = 112;
    /**
     * CONST_085 holds 1, a value shared with CONST_009, CONST_088 and dozens more. Code that needs
     * to tell these constants apart cannot do it from the int it holds and has to keep the field
     * it read.
     */
    public static final int CONST_085 = 1;
    public static final int CONST_086 = 32;
    public static final int CONST_087 = 59;
    public static final int CONST_088 = 1;
    public static final int CONST_089 = 44;
    public static final int CONST_090 = 14;
    public static final int CONST_091 = 0;
    public static final int CONST_092 = 101;
    public static final int CONST_093 = 0;
    public static final int CONST_094 = 5;
    public static final int CONST_095 = 0;
    public static final int CONST_096 = 11;
    public static final int CONST_097 = 24;
    public static final int CONST_098 = 1;
    public static final int CONST_099 = 51;
    public static final int CONST_100 = 66;
    public static final int CONST_101 = 4;
    public static final int CONST_102 = 7;
    public static final int CONST_103 = 17;
    public static final int CONST_104 = 79;
    public static final int CONST_105 = 8;
    public static final int CONST_106 = 20;
    public static final int CONST_107 = 13;
    public static final int CONST_108 = 6;
    public static final int CONST_109 = 97;
    public static final int CONST_110 = 120;
    public static final int CONST_111 = 1;
    public static final int CONST_112 = 36;
    public static final int CONST_113 = 63;
    public static final int CONST_114 = 1;
    public static final int CONST_115 = 48;
    public static final int CONST_116 = 5;
    public static final int CONST_117 = 0;
    public static final int CONST_118 = 41;
    public static final int CONST_119 = 21;
    public static final int CONST_120 = 9;
    public static final int CONST_121 = 3;
    public static final int CONST_122 = 107;
    public static final int CONST_123 = 0;
    public static final int CONST_124 = 0;
    public static final int CONST_125 = 26;
    public static final int CONST_126 = 30;
    public static final int CONST_127 = 1;
    public static final int CONST_128 = 56;
    public static final int CONST_129 = 70;
    public static final int CONST_130 = 4;
    public static final int CONST_131 = 17;
    public static final int CONST_132 = 88;
    public static final int CONST_133 = 2;
    public static final int CONST_134 = 79;
    public static final int CONST_135 = 20;
    public static final int CONST_136 = 13;
    public static final int CONST_137 = 19;
    public static final int CONST_138 = 16;
    public static final int CONST_139 = 96;
    public static final int CONST_140 = 3;
    public static final int CONST_141 = 120;
    public static final int CONST_142 = 35;
    public static final int CONST_143 = 63;
    public static final int CONST_144 = 48;
    public static final int CONST_145 = 15;
    public static final int CONST_146 = 5;
    public static final int CONST_147 = 0;
    public static final int CONST_148 = 41;
    public static final int CONST_149 = 7;
    public static final int CONST_150 = 9;
    public static final int CONST_151 = 3;
    public static final int CONST_152 = 107;
    public static final int CONST_153 = 0;
    public static final int CONST_154 = 5;
    public static final int CONST_155 = 23;
    public static final int CONST_156 = 0;
    public static final int CONST_157 = 11;
    public static final int CONST_158 = 25;
    public static final int CONST_159 = 30;
    public static final int CONST_160 = 13;
    public static final int CONST_161 = 55;
    public static final int CONST_162 = 70;
    public static final int CONST_163 = 8;
    public static final int CONST_164 = 85;
    public static final int CONST_165 = 10;
    public static final int CONST_166 = 2;
    public static final int CONST_167 = 76;
    public static final int CONST_168 = 19;
    public static final int CONST_169 = 12;
    public static final int CONST_170 = 18;
    public static final int CONST_171 = 16;
    public static final int CONST_172 = 94;
    public static final int CONST_173 = 7;
    public static final int CONST_174 = 3;
    public static final int CONST_175 = 115;
    public static final int CONST_176 = 1;
    public static final int CONST_177 = 33;
    public static final int CONST_178 = 2;
    public static final int CONST_179 = 60;
    public static final int CONST_180 = 1;
    public static final int CONST_181 = 46;
    public static final int CONST_182 = 14;
    public static final int CONST_183 = 0;
    public static final int CONST_184 = 39;
    public static final int CONST_185 = 9;
    public static final int CONST_186 = 7;
    public static final int CONST_187 = 9;
    public static final int CONST_188 = 3;
    public static final int CONST_189 = 103;
    public static final int CONST_190 = 0;
    public static final int CONST_191 = 5;
    public static final int CONST_192 = 22;
    public static final int CONST_193 = 11;
    public static final int CONST_194 = 24;
    public static final int CONST_195 = 28;
    public static final int CONST_196 = 4;
    public static final int CONST_197 = 13;
    public static final int CONST_198 = 1;
    public static final int CONST_199 = 53;
    public static final int CONST_200 = 2;
    public static final int CONST_201 = 68;
    public static final int CONST_202 = 4;
    public static final int CONST_203 = 8;
    public static final int CONST_204 = 83;
    public static final int CONST_205 = 10;
    public static final int CONST_206 = 5;
    public static final int CONST_207 = 74;
    public static final int CONST_208 = 19;
    public static final int CONST_209 = 9;
    public static final int CONST_210 = 18;
    public static final int CONST_211 = 3;
    public static final int CONST_212 = 112;
    public static final int CONST_213 = 1;
    public static final int CONST_214 = 32;
    public static final int CONST_215 = 1;
    public static final int CONST_216 = 59;
    public static final int CONST_217 = 1;
    public static final int CONST_218 = 44;
    public static final int CONST_219 = 0;
    public static final int CONST_220 = 38;
    public static final int CONST_221 = 9;
    public static final int CONST_222 = 6;
    public static final int CONST_223 = 8;
    public static final int CONST_224 = 101;
    public static final int CONST_225 = 0;
    public static final int CONST_226 = 4;
    public static final int CONST_227 = 4;
    public static final int CONST_228 = 21;
    public static final int CONST_229 = 0;
    public static final int CONST_230 = 24;
    public static final int CONST_231 = 27;
    public static final int CONST_232 = 13;
    public static final int CONST_233 = 1;
    public static final int CONST_234 = 51;
    public static final int CONST_235 = 2;
    public static final int CONST_236 = 66;
    public static final int CONST_237 = 4;
    public static final int CONST_238 = 17;
    public static final int CONST_239 = 5;
    public static final int CONST_240 = 2;
    public static final int CONST_241 = 78;
    public static final int CONST_242 = 20;
    public static final int CONST_243 = 12;
    public static final int CONST_244 = 16;
    public static final int CONST_245 = 7;
    public static final int CONST_246 = 118;
    public static final int CONST_247 = 1;
    public static final int CONST_248 = 35;
    public static final int CONST_249 = 62;
    public static final int CONST_250 = 1;
    public static final int CONST_251 = 48;
    public static final int CONST_252 = 15;
    public static final int CONST_253 = 5;
    public static final int CONST_254 = 0;
    public static final int CONST_255 = 41;
    public static final int CONST_256 = 7;
    public static final int CONST_257 = 7;
    public static final int CONST_258 = 9;
    public static final int CONST_259 = 3;
    public static final int CONST_260 = 106;
    public static final int CONST_261 = 0;
    public static final int CONST_262 = 22;
    public static final int CONST_263 = 11;
    public static final int CONST_264 = 25;
    public static final int CONST_265 = 4;
    public static final int CONST_266 = 1;
    public static final int CONST_267 = 55;
    public static final int CONST_268 = 70;
    public static final int CONST_269 = 4;
    public static final int CONST_270 = 8;
    public static final int CONST_271 = 17;
    public static final int CONST_272 = 90;
    public static final int CONST_273 = 10;
    public static final int CONST_274 = 5;
    public static final int CONST_275 = 2;
    public static final int CONST_276 = 81;
    public static final int CONST_277 = 8;
    public static final int CONST_278 = 13;
    public static final int CONST_279 = 18;
    public static final int CONST_280 = 19;
    public static final int CONST_281 = 17;
    public static final int CONST_282 = 99;
    public static final int CONST_283 = 6;
    public static final int CONST_284 = 7;
    public static final int CONST_285 = 3;
    /**
     * CONST_286 holds 125, second only to CONST_1209 in this block.
     */
    public static final int CONST_286 = 125;
    public static final int CONST_287 = 1;
    public static final int CONST_288 = 37;
    public static final int CONST_289 = 2;
    public static final int CONST_290 = 64;
    public static final int CONST_291 = 1;
    public static final int CONST_292 = 50;
    public static final int CONST_293 = 15;
    public static final int CONST_294 = 5;
    public static final int CONST_295 = 0;
    public static final int CONST_296 = 42;
    public static final int CONST_297 = 10;
    public static final int CONST_298 = 7;
    public static final int CONST_299 = 7;
    public static final int CONST_300 = 21;
    public static final int CONST_301 = 3;
    public static final int CONST_302 = 109;
    public static final int CONST_303 = 4;
    public static final int CONST_304 = 0;
    public static final int CONST_305 = 5;
    public static final int CONST_306 = 23;
    public static final int CONST_307 = 0;
    public static final int CONST_308 = 12;
    public static final int CONST_309 = 26;
    public static final int CONST_310 = 1;
    public static final int CONST_311 = 31;
    public static final int CONST_312 = 4;
    public static final int CONST_313 = 14;
    public static final int CONST_314 = 1;
    public static final int CONST_315 = 57;
    public static final int CONST_316 = 2;
    public static final int CONST_317 = 72;
    public static final int CONST_318 = 4;
    public static final int CONST_319 = 8;
    public static final int CONST_320 = 5;
    public static final int CONST_321 = 2;
    public static final int CONST_322 = 88;
    public static final int CONST_323 = 10;
    public static final int CONST_324 = 10;
    public static final int CONST_325 = 2;
    public static final int CONST_326 = 80;
    public static final int CONST_327 = 8;
    public static final int CONST_328 = 20;
    public static final int CONST_329 = 13;
    public static final int CONST_330 = 18;
    public static final int CONST_331 = 19;
    public static final int CONST_332 = 5;
    public static final int CONST_333 = 16;
    public static final int CONST_334 = 2;
    public static final int CONST_335 = 97;
    public static final int CONST_336 = 6;
    public static final int CONST_337 = 7;
    public static final int CONST_338 = 3;
    public static final int CONST_339 = 121;
    public static final int CONST_340 = 36;
    public static final int CONST_341 = 2;
    public static final int CONST_342 = 63;
    public static final int CONST_343 = 49;
    public static final int CONST_344 = 15;
    public static final int CONST_345 = 3;
    public static final int CONST_346 = 0;
    public static final int CONST_347 = 6;
    public static final int CONST_348 = 1;
    public static final int CONST_349 = 42;
    public static final int CONST_350 = 10;
    public static final int CONST_351 = 7;
    public static final int CONST_352 = 21;
    public static final int CONST_353 = 9;
    public static final int CONST_354 = 3;
    public static final int CONST_355 = 107;
    public static final int CONST_356 = 3;
    public static final int CONST_357 = 0;
    public static final int CONST_358 = 5;
    public static final int CONST_359 = 23;
    public static final int CONST_360 = 3;
    public static final int CONST_361 = 0;
    public static final int CONST_362 = 11;
    public static final int CONST_363 = 4;
    public static final int CONST_364 = 26;
    public static final int CONST_365 = 1;
    public static final int CONST_366 = 30;
    public static final int CONST_367 = 4;
    public static final int CONST_368 = 13;
    public static final int CONST_369 = 56;
    public static final int CONST_370 = 2;
    public static final int CONST_371 = 71;
    public static final int CONST_372 = 8;
    public static final int CONST_373 = 89;
    public static final int CONST_374 = 2;
    public static final int CONST_375 = 81;
    public static final int CONST_376 = 20;
    public static final int CONST_377 = 13;
    public static final int CONST_378 = 17;
    public static final int CONST_379 = 3;
    public static final int CONST_380 = 98;
    public static final int CONST_381 = 3;
    public static final int CONST_382 = 123;
    public static final int CONST_383 = 1;
    public static final int CONST_384 = 37;
    public static final int CONST_385 = 2;
    public static final int CONST_386 = 64;
    public static final int CONST_387 = 1;
    public static final int CONST_388 = 49;
    public static final int CONST_389 = 15;
    public static final int CONST_390 = 0;
    public static final int CONST_391 = 7;
    public static final int CONST_392 = 9;
    public static final int CONST_393 = 3;
    public static final int CONST_394 = 109;
    public static final int CONST_395 = 0;
    public static final int CONST_396 = 0;
    public static final int CONST_397 = 12;
    public static final int CONST_398 = 4;
    public static final int CONST_399 = 26;
    public static final int CONST_400 = 31;
    public static final int CONST_401 = 14;
    public static final int CONST_402 = 1;
    public static final int CONST_403 = 57;
    public static final int CONST_404 = 2;
    public static final int CONST_405 = 72;
    public static final int CONST_406 = 4;
    public static final int CONST_407 = 8;
    public static final int CONST_408 = 87;
    public static final int CONST_409 = 79;
    public static final int CONST_410 = 12;
    public static final int CONST_411 = 16;
    public static final int CONST_412 = 119;
    public static final int CONST_413 = 35;
    public static final int CONST_414 = 63;
    public static final int CONST_415 = 48;
    public static final int CONST_416 = 15;
    public static final int CONST_417 = 0;
    public static final int CONST_418 = 41;
    public static final int CONST_419 = 3;
    public static final int CONST_420 = 106;
    public static final int CONST_421 = 22;
    public static final int CONST_422 = 0;
    public static final int CONST_423 = 11;
    public static final int CONST_424 = 25;
    public static final int CONST_425 = 29;
    public static final int CONST_426 = 55;
    public static final int CONST_427 = 70;
    public static final int CONST_428 = 8;
    public static final int CONST_429 = 90;
    public static final int CONST_430 = 10;
    public static final int CONST_431 = 13;
    public static final int CONST_432 = 17;
    public static final int CONST_433 = 98;
    public static final int CONST_434 = 124;
    public static final int CONST_435 = 37;
    public static final int CONST_436 = 2;
    public static final int CONST_437 = 64;
    public static final int CONST_438 = 49;
    public static final int CONST_439 = 0;
    public static final int CONST_440 = 42;
    public static final int CONST_441 = 10;
    public static final int CONST_442 = 3;
    public static final int CONST_443 = 109;
    public static final int CONST_444 = 0;
    public static final int CONST_445 = 23;
    public static final int CONST_446 = 0;
    public static final int CONST_447 = 12;
    public static final int CONST_448 = 26;
    public static final int CONST_449 = 31;
    public static final int CONST_450 = 57;
    public static final int CONST_451 = 2;
    public static final int CONST_452 = 72;
    public static final int CONST_453 = 6;
    public static final int CONST_454 = 2;
    public static final int CONST_455 = 86;
    public static final int CONST_456 = 77;
    public static final int CONST_457 = 8;
    public static final int CONST_458 = 20;
    public static final int CONST_459 = 16;
    public static final int CONST_460 = 95;
    public static final int CONST_461 = 3;
    public static final int CONST_462 = 116;
    public static final int CONST_463 = 1;
    public static final int CONST_464 = 34;
    public static final int CONST_465 = 2;
    public static final int CONST_466 = 61;
    public static final int CONST_467 = 1;
    public static final int CONST_468 = 47;
    public static final int CONST_469 = 6;
    public static final int CONST_470 = 0;
    public static final int CONST_471 = 6;
    public static final int CONST_472 = 40;
    public static final int CONST_473 = 21;
    public static final int CONST_474 = 9;
    public static final int CONST_475 = 105;
    public static final int CONST_476 = 0;
    public static final int CONST_477 = 22;
    public static final int CONST_478 = 0;
    public static final int CONST_479 = 11;
    public static final int CONST_480 = 25;
    public static final int CONST_481 = 29;
    public static final int CONST_482 = 13;
    public static final int CONST_483 = 1;
    public static final int CONST_484 = 54;
    public static final int CONST_485 = 2;
    public static final int CONST_486 = 69;
    public static final int CONST_487 = 4;
    public static final int CONST_488 = 85;
    public static final int CONST_489 = 76;
    public static final int CONST_490 = 16;
    public static final int CONST_491 = 94;
    public static final int CONST_492 = 7;
    public static final int CONST_493 = 3;
    public static final int CONST_494 = 115;
    public static final int CONST_495 = 1;
    public static final int CONST_496 = 34;
    public static final int CONST_497 = 2;
    public static final int CONST_498 = 61;
    public static final int CONST_499 = 1;
    public static final int CONST_500 = 46;
    public static final int CONST_501 = 14;
    public static final int CONST_502 = 39;
    public static final int CONST_503 = 103;
    public static final int CONST_504 = 0;
    public static final int CONST_505 = 0;
    public static final int CONST_506 = 11;
    public static final int CONST_507 = 24;
    public static final int CONST_508 = 4;
    public static final int CONST_509 = 13;
    public static final int CONST_510 = 1;
    public static final int CONST_511 = 53;
    public static final int CONST_512 = 2;
    public static final int CONST_513 = 68;
    public static final int CONST_514 = 4;
    public static final int CONST_515 = 8;
    public static final int CONST_516 = 6;
    public static final int CONST_517 = 17;
    public static final int CONST_518 = 2;
    public static final int CONST_519 = 89;
    public static final int CONST_520 = 10;
    public static final int CONST_521 = 10;
    public static final int CONST_522 = 5;
    public static final int CONST_523 = 2;
    public static final int CONST_524 = 80;
    public static final int CONST_525 = 8;
    public static final int CONST_526 = 20;
    public static final int CONST_527 = 13;
    public static final int CONST_528 = 18;
    public static final int CONST_529 = 9;
    public static final int CONST_530 = 19;
    public static final int CONST_531 = 6;
    public static final int CONST_532 = 5;
    public static final int CONST_533 = 16;
    public static final int CONST_534 = 2;
    public static final int CONST_535 = 98;
    public static final int CONST_536 = 12;
    public static final int CONST_537 = 7;
    public static final int CONST_538 = 3;
    public static final int CONST_539 = 122;
    public static final int CONST_540 = 1;
    public static final int CONST_541 = 36;
    public static final int CONST_542 = 2;
    public static final int CONST_543 = 64;
    public static final int CONST_544 = 1;
    public static final int CONST_545 = 49;
    public static final int CONST_546 = 15;
    public static final int CONST_547 = 6;
    public static final int CONST_548 = 5;
    public static final int CONST_549 = 0;
    public static final int CONST_550 = 6;
    public static final int CONST_551 = 1;
    public static final int CONST_552 = 42;
    public static final int CONST_553 = 10;
    public static final int CONST_554 = 7;
    public static final int CONST_555 = 7;
    public static final int CONST_556 = 21;
    public static final int CONST_557 = 9;
    public static final int CONST_558 = 3;
    public static final int CONST_559 = 108;
    public static final int CONST_560 = 3;
    public static final int CONST_561 = 0;
    public static final int CONST_562 = 4;
    public static final int CONST_563 = 5;
    public static final int CONST_564 = 23;
    public static final int CONST_565 = 3;
    public static final int CONST_566 = 0;
    public static final int CONST_567 = 11;
    public static final int CONST_568 = 4;
    public static final int CONST_569 = 1;
    public static final int CONST_570 = 26;
    public static final int CONST_571 = 30;
    public static final int CONST_572 = 4;
    public static final int CONST_573 = 14;
    public static final int CONST_574 = 1;
    public static final int CONST_575 = 56;
    public static final int CONST_576 = 2;
    public static final int CONST_577 = 71;
    public static final int CONST_578 = 4;
    public static final int CONST_579 = 8;
    public static final int CONST_580 = 83;
    public static final int CONST_581 = 74;
    public static final int CONST_582 = 12;
    public static final int CONST_583 = 15;
    public static final int CONST_584 = 92;
    public static final int CONST_585 = 112;
    public static final int CONST_586 = 32;
    public static final int CONST_587 = 59;
    public static final int CONST_588 = 1;
    public static final int CONST_589 = 44;
    public static final int CONST_590 = 14;
    public static final int CONST_591 = 0;
    public static final int CONST_592 = 3;
    public static final int CONST_593 = 101;
    public static final int CONST_594 = 0;
    public static final int CONST_595 = 21;
    public static final int CONST_596 = 0;
    public static final int CONST_597 = 11;
    public static final int CONST_598 = 27;
    public static final int CONST_599 = 51;
    public static final int CONST_600 = 66;
    public static final int CONST_601 = 4;
    public static final int CONST_602 = 8;
    public static final int CONST_603 = 88;
    public static final int CONST_604 = 80;
    public static final int CONST_605 = 20;
    public static final int CONST_606 = 97;
    public static final int CONST_607 = 121;
    public static final int CONST_608 = 36;
    public static final int CONST_609 = 2;
    public static final int CONST_610 = 63;
    public static final int CONST_611 = 1;
    public static final int CONST_612 = 15;
    public static final int CONST_613 = 0;
    public static final int CONST_614 = 41;
    public static final int CONST_615 = 9;
    public static final int CONST_616 = 107;
    public static final int CONST_617 = 0;
    public static final int CONST_618 = 23;
    public static final int CONST_619 = 0;
    public static final int CONST_620 = 26;
    public static final int CONST_621 = 30;
    public static final int CONST_622 = 56;
    public static final int CONST_623 = 2;
    public static final int CONST_624 = 71;
    public static final int CONST_625 = 4;
    public static final int CONST_626 = 8;
    public static final int CONST_627 = 86;
    public static final int CONST_628 = 5;
    public static final int CONST_629 = 77;
    public static final int CONST_630 = 20;
    public static final int CONST_631 = 12;
    public static final int CONST_632 = 18;
    public static final int CONST_633 = 16;
    public static final int CONST_634 = 95;
    public static final int CONST_635 = 1;
    public static final int CONST_636 = 34;
    public static final int CONST_637 = 61;
    public static final int CONST_638 = 47;
    public static final int CONST_639 = 14;
    public static final int CONST_640 = 0;
    public static final int CONST_641 = 40;
    public static final int CONST_642 = 6;
    public static final int CONST_643 = 9;
    public static final int CONST_644 = 3;
    public static final int CONST_645 = 104;
    public static final int CONST_646 = 3;
    public static final int CONST_647 = 0;
    public static final int CONST_648 = 22;
    public static final int CONST_649 = 0;
    public static final int CONST_650 = 11;
    public static final int CONST_651 = 25;
    public static final int CONST_652 = 29;
    public static final int CONST_653 = 1;
    public static final int CONST_654 = 54;
    public static final int CONST_655 = 69;
    public static final int CONST_656 = 8;
    public static final int CONST_657 = 6;
    public static final int CONST_658 = 17;
    public static final int CONST_659 = 2;
    public static final int CONST_660 = 87;
    public static final int CONST_661 = 10;
    public static final int CONST_662 = 10;
    public static final int CONST_663 = 5;
    public static final int CONST_664 = 78;
    public static final int CONST_665 = 20;
    public static final int CONST_666 = 6;
    public static final int CONST_667 = 16;
    public static final int CONST_668 = 96;
    public static final int CONST_669 = 7;
    public static final int CONST_670 = 117;
    public static final int CONST_671 = 35;
    public static final int CONST_672 = 2;
    public static final int CONST_673 = 62;
    public static final int CONST_674 = 1;
    public static final int CONST_675 = 47;
    public static final int CONST_676 = 14;
    public static final int CONST_677 = 6;
    public static final int CONST_678 = 5;
    public static final int CONST_679 = 0;
    public static final int CONST_680 = 6;
    public static final int CONST_681 = 1;
    public static final int CONST_682 = 40;
    public static final int CONST_683 = 9;
    public static final int CONST_684 = 6;
    public static final int CONST_685 = 9;
    public static final int CONST_686 = 105;
    public static final int CONST_687 = 0;
    public static final int CONST_688 = 22;
    public static final int CONST_689 = 11;
    public static final int CONST_690 = 25;
    public static final int CONST_691 = 29;
    public static final int CONST_692 = 4;
    public static final int CONST_693 = 54;
    public static final int CONST_694 = 2;
    public static final int CONST_695 = 69;
    public static final int CONST_696 = 4;
    public static final int CONST_697 = 8;
    public static final int CONST_698 = 2;
    public static final int CONST_699 = 84;
    public static final int CONST_700 = 10;
    public static final int CONST_701 = 2;
    public static final int CONST_702 = 19;
    public static final int CONST_703 = 12;
    public static final int CONST_704 = 18;
    public static final int CONST_705 = 9;
    public static final int CONST_706 = 18;
    public static final int CONST_707 = 6;
    public static final int CONST_708 = 15;
    public static final int CONST_709 = 2;
    public static final int CONST_710 = 92;
    public static final int CONST_711 = 7;
    public static final int CONST_712 = 3;
    public static final int CONST_713 = 113;
    public static final int CONST_714 = 1;
    public static final int CONST_715 = 32;
    public static final int CONST_716 = 1;
    public static final int CONST_717 = 59;
    public static final int CONST_718 = 1;
    public static final int CONST_719 = 44;
    public static final int CONST_720 = 14;
    public static final int CONST_721 = 0;
    public static final int CONST_722 = 6;
    public static final int CONST_723 = 38;
    public static final int CONST_724 = 9;
    public static final int CONST_725 = 7;
    public static final int CONST_726 = 9;
    public static final int CONST_727 = 3;
    public static final int CONST_728 = 101;
    public static final int CONST_729 = 3;
    public static final int CONST_730 = 0;
    public static final int CONST_731 = 4;
    public static final int CONST_732 = 5;
    public static final int CONST_733 = 21;
    public static final int CONST_734 = 0;
    public static final int CONST_735 = 11;
    public static final int CONST_736 = 4;
    public static final int CONST_737 = 24;
    public static final int CONST_738 = 28;
    public static final int CONST_739 = 4;
    public static final int CONST_740 = 13;
    public static final int CONST_741 = 1;
    public static final int CONST_742 = 52;
    public static final int CONST_743 = 2;
    public static final int CONST_744 = 67;
    public static final int CONST_745 = 4;
    public static final int CONST_746 = 8;
    public static final int CONST_747 = 2;
    public static final int CONST_748 = 82;
    public static final int CONST_749 = 10;
    public static final int CONST_750 = 5;
    public static final int CONST_751 = 2;
    public static final int CONST_752 = 73;
    public static final int CONST_753 = 19;
    public static final int CONST_754 = 12;
    public static final int CONST_755 = 17;
    public static final int CONST_756 = 6;
    public static final int CONST_757 = 15;
    public static final int CONST_758 = 91;
    public static final int CONST_759 = 110;
    public static final int CONST_760 = 31;
    public static final int CONST_761 = 58;
    public static final int CONST_762 = 43;
    public static final int CONST_763 = 14;
    public static final int CONST_764 = 0;
    public static final int CONST_765 = 5;
    public static final int CONST_766 = 37;
    public static final int CONST_767 = 9;
    public static final int CONST_768 = 6;
    public static final int CONST_769 = 7;
    public static final int CONST_770 = 8;
    public static final int CONST_771 = 3;
    public static final int CONST_772 = 99;
    public static final int CONST_773 = 3;
    public static final int CONST_774 = 0;
    public static final int CONST_775 = 21;
    public static final int CONST_776 = 0;
    public static final int CONST_777 = 11;
    public static final int CONST_778 = 0;
    public static final int CONST_779 = 23;
    public static final int CONST_780 = 27;
    public static final int CONST_781 = 50;
    public static final int CONST_782 = 65;
    public static final int CONST_783 = 7;
    public static final int CONST_784 = 6;
    public static final int CONST_785 = 17;
    public static final int CONST_786 = 5;
    public static final int CONST_787 = 2;
    public static final int CONST_788 = 82;
    public static final int CONST_789 = 10;
    public static final int CONST_790 = 10;
    public static final int CONST_791 = 5;
    public static final int CONST_792 = 2;
    public static final int CONST_793 = 73;
    public static final int CONST_794 = 19;
    public static final int CONST_795 = 12;
    public static final int CONST_796 = 9;
    public static final int CONST_797 = 18;
    public static final int CONST_798 = 6;
    public static final int CONST_799 = 15;
    public static final int CONST_800 = 2;
    public static final int CONST_801 = 91;
    public static final int CONST_802 = 12;
    public static final int CONST_803 = 6;
    public static final int CONST_804 = 7;
    public static final int CONST_805 = 3;
    public static final int CONST_806 = 111;
    public static final int CONST_807 = 1;
    public static final int CONST_808 = 32;
    public static final int CONST_809 = 58;
    public static final int CONST_810 = 1;
    public static final int CONST_811 = 44;
    public static final int CONST_812 = 14;
    public static final int CONST_813 = 6;
    public static final int CONST_814 = 5;
    public static final int CONST_815 = 3;
    public static final int CONST_816 = 0;
    public static final int CONST_817 = 6;
    public static final int CONST_818 = 1;
    public static final int CONST_819 = 38;
    public static final int CONST_820 = 9;
    public static final int CONST_821 = 6;
    public static final int CONST_822 = 7;
    public static final int CONST_823 = 8;
    public static final int CONST_824 = 3;
    public static final int CONST_825 = 100;
    public static final int CONST_826 = 0;
    public static final int CONST_827 = 4;
    public static final int CONST_828 = 4;
    public static final int CONST_829 = 21;
    public static final int CONST_830 = 0;
    public static final int CONST_831 = 11;
    public static final int CONST_832 = 4;
    public static final int CONST_833 = 1;
    public static final int CONST_834 = 24;
    public static final int CONST_835 = 1;
    public static final int CONST_836 = 27;
    public static final int CONST_837 = 4;
    public static final int CONST_838 = 13;
    public static final int CONST_839 = 1;
    public static final int CONST_840 = 51;
    public static final int CONST_841 = 66;
    public static final int CONST_842 = 4;
    public static final int CONST_843 = 7;
    public static final int CONST_844 = 17;
    public static final int CONST_845 = 5;
    public static final int CONST_846 = 2;
    public static final int CONST_847 = 82;
    public static final int CONST_848 = 10;
    public static final int CONST_849 = 5;
    public static final int CONST_850 = 2;
    public static final int CONST_851 = 73;
    public static final int CONST_852 = 8;
    public static final int CONST_853 = 19;
    public static final int CONST_854 = 12;
    public static final int CONST_855 = 17;
    public static final int CONST_856 = 9;
    public static final int CONST_857 = 5;
    public static final int CONST_858 = 15;
    public static final int CONST_859 = 12;
    public static final int CONST_860 = 6;
    public static final int CONST_861 = 3;
    public static final int CONST_862 = 111;
    public static final int CONST_863 = 1;
    public static final int CONST_864 = 32;
    public static final int CONST_865 = 1;
    public static final int CONST_866 = 58;
    public static final int CONST_867 = 1;
    public static final int CONST_868 = 43;
    public static final int CONST_869 = 14;
    public static final int CONST_870 = 5;
    public static final int CONST_871 = 3;
    public static final int CONST_872 = 0;
    public static final int CONST_873 = 5;
    public static final int CONST_874 = 9;
    public static final int CONST_875 = 6;
    public static final int CONST_876 = 7;
    public static final int CONST_877 = 20;
    public static final int CONST_878 = 8;
    public static final int CONST_879 = 3;
    public static final int CONST_880 = 100;
    public static final int CONST_881 = 3;
    public static final int CONST_882 = 0;
    public static final int CONST_883 = 4;
    public static final int CONST_884 = 21;
    public static final int CONST_885 = 3;
    public static final int CONST_886 = 0;
    public static final int CONST_887 = 11;
    public static final int CONST_888 = 1;
    public static final int CONST_889 = 23;
    public static final int CONST_890 = 1;
    public static final int CONST_891 = 27;
    public static final int CONST_892 = 13;
    public static final int CONST_893 = 1;
    public static final int CONST_894 = 51;
    public static final int CONST_895 = 2;
    public static final int CONST_896 = 65;
    public static final int CONST_897 = 4;
    public static final int CONST_898 = 7;
    public static final int CONST_899 = 17;
    public static final int CONST_900 = 5;
    public static final int CONST_901 = 2;
    public static final int CONST_902 = 89;
    public static final int CONST_903 = 10;
    public static final int CONST_904 = 10;
    public static final int CONST_905 = 5;
    public static final int CONST_906 = 2;
    public static final int CONST_907 = 80;
    public static final int CONST_908 = 8;
    public static final int CONST_909 = 20;
    public static final int CONST_910 = 13;
    public static final int CONST_911 = 18;
    public static final int CONST_912 = 9;
    public static final int CONST_913 = 19;
    public static final int CONST_914 = 6;
    public static final int CONST_915 = 5;
    public static final int CONST_916 = 16;
    public static final int CONST_917 = 2;
    public static final int CONST_918 = 98;
    public static final int CONST_919 = 12;
    public static final int CONST_920 = 6;
    public static final int CONST_921 = 3;
    public static final int CONST_922 = 122;
    public static final int CONST_923 = 1;
    public static final int CONST_924 = 36;
    public static final int CONST_925 = 2;
    public static final int CONST_926 = 64;
    public static final int CONST_927 = 1;
    public static final int CONST_928 = 49;
    public static final int CONST_929 = 15;
    public static final int CONST_930 = 5;
    public static final int CONST_931 = 3;
    public static final int CONST_932 = 0;
    public static final int CONST_933 = 6;
    public static final int CONST_934 = 1;
    public static final int CONST_935 = 42;
    public static final int CONST_936 = 10;
    public static final int CONST_937 = 7;
    public static final int CONST_938 = 7;
    public static final int CONST_939 = 21;
    public static final int CONST_940 = 9;
    public static final int CONST_941 = 3;
    public static final int CONST_942 = 108;
    public static final int CONST_943 = 3;
    public static final int CONST_944 = 0;
    public static final int CONST_945 = 4;
    public static final int CONST_946 = 5;
    public static final int CONST_947 = 23;
    public static final int CONST_948 = 3;
    public static final int CONST_949 = 0;
    public static final int CONST_950 = 11;
    public static final int CONST_951 = 4;
    public static final int CONST_952 = 1;
    public static final int CONST_953 = 26;
    public static final int CONST_954 = 1;
    public static final int CONST_955 = 30;
    public static final int CONST_956 = 14;
    public static final int CONST_957 = 1;
    public static final int CONST_958 = 56;
    public static final int CONST_959 = 2;
    public static final int CONST_960 = 71;
    public static final int CONST_961 = 4;
    public static final int CONST_962 = 8;
    public static final int CONST_963 = 77;
    public static final int CONST_964 = 6;
    public static final int CONST_965 = 16;
    public static final int CONST_966 = 95;
    public static final int CONST_967 = 116;
    public static final int CONST_968 = 34;
    public static final int CONST_969 = 2;
    public static final int CONST_970 = 61;
    public static final int CONST_971 = 1;
    public static final int CONST_972 = 46;
    public static final int CONST_973 = 0;
    public static final int CONST_974 = 40;
    public static final int CONST_975 = 104;
    public static final int CONST_976 = 0;
    public static final int CONST_977 = 22;
    public static final int CONST_978 = 0;
    public static final int CONST_979 = 11;
    public static final int CONST_980 = 29;
    public static final int CONST_981 = 54;
    public static final int CONST_982 = 2;
    public static final int CONST_983 = 69;
    public static final int CONST_984 = 4;
    public static final int CONST_985 = 86;
    public static final int CONST_986 = 10;
    public static final int CONST_987 = 2;
    public static final int CONST_988 = 76;
    public static final int CONST_989 = 20;
    public static final int CONST_990 = 18;
    public static final int CONST_991 = 16;
    public static final int CONST_992 = 94;
    public static final int CONST_993 = 7;
    public static final int CONST_994 = 3;
    public static final int CONST_995 = 115;
    public static final int CONST_996 = 34;
    public static final int CONST_997 = 2;
    public static final int CONST_998 = 61;
    public static final int CONST_999 = 46;
    /**
     * From here the suffix grows to four digits. The numbering runs on without gaps from
     * CONST_1000 up to CONST_1927, one constant per line, directly after CONST_999.
     */
    public static final int CONST_1000 = 14;
    public static final int CONST_1001 = 0;
    public static final int CONST_1002 = 39;
    public static final int CONST_1003 = 9;
    public static final int CONST_1004 = 7;
    public static final int CONST_1005 = 9;
    public static final int CONST_1006 = 104;
    public static final int CONST_1007 = 0;
    public static final int CONST_1008 = 5;
    public static final int CONST_1009 = 22;
    public static final int CONST_1010 = 0;
    public static final int CONST_1011 = 11;
    public static final int CONST_1012 = 25;
    public static final int CONST_1013 = 28;
    public static final int CONST_1014 = 4;
    public static final int CONST_1015 = 13;
    public static final int CONST_1016 = 53;
    public static final int CONST_1017 = 2;
    public static final int CONST_1018 = 68;
    public static final int CONST_1019 = 8;
    public static final int CONST_1020 = 75;
    public static final int CONST_1021 = 12;
    public static final int CONST_1022 = 15;
    public static final int CONST_1023 = 93;
    public static final int CONST_1024 = 33;
    public static final int CONST_1025 = 1;
    public static final int CONST_1026 = 59;
    public static final int CONST_1027 = 1;
    public static final int CONST_1028 = 45;
    public static final int CONST_1029 = 0;
    public static final int CONST_1030 = 39;
    public static final int CONST_1031 = 3;
    public static final int CONST_1032 = 102;
    public static final int CONST_1033 = 0;
    public static final int CONST_1034 = 0;
    public static final int CONST_1035 = 11;
    public static final int CONST_1036 = 28;
    public static final int CONST_1037 = 52;
    public static final int CONST_1038 = 2;
    public static final int CONST_1039 = 67;
    public static final int CONST_1040 = 4;
    public static final int CONST_1041 = 86;
    public static final int CONST_1042 = 76;
    public static final int CONST_1043 = 18;
    public static final int CONST_1044 = 16;
    public static final int CONST_1045 = 94;
    public static final int CONST_1046 = 116;
    public static final int CONST_1047 = 1;
    public static final int CONST_1048 = 34;
    public static final int CONST_1049 = 61;
    public static final int CONST_1050 = 1;
    public static final int CONST_1051 = 46;
    public static final int CONST_1052 = 14;
    public static final int CONST_1053 = 0;
    public static final int CONST_1054 = 104;
    public static final int CONST_1055 = 0;
    public static final int CONST_1056 = 5;
    public static final int CONST_1057 = 0;
    public static final int CONST_1058 = 11;
    public static final int CONST_1059 = 25;
    public static final int CONST_1060 = 1;
    public static final int CONST_1061 = 54;
    public static final int CONST_1062 = 68;
    public static final int CONST_1063 = 4;
    public static final int CONST_1064 = 8;
    public static final int CONST_1065 = 17;
    public static final int CONST_1066 = 73;
    public static final int CONST_1067 = 8;
    public static final int CONST_1068 = 19;
    public static final int CONST_1069 = 12;
    public static final int CONST_1070 = 6;
    public static final int CONST_1071 = 91;
    public static final int CONST_1072 = 110;
    public static final int CONST_1073 = 1;
    public static final int CONST_1074 = 31;
    public static final int CONST_1075 = 58;
    public static final int CONST_1076 = 1;
    public static final int CONST_1077 = 43;
    public static final int CONST_1078 = 5;
    public static final int CONST_1079 = 0;
    public static final int CONST_1080 = 38;
    public static final int CONST_1081 = 20;
    public static final int CONST_1082 = 8;
    public static final int CONST_1083 = 3;
    public static final int CONST_1084 = 100;
    public static final int CONST_1085 = 0;
    public static final int CONST_1086 = 0;
    public static final int CONST_1087 = 0;
    public static final int CONST_1088 = 23;
    public static final int CONST_1089 = 27;
    public static final int CONST_1090 = 1;
    public static final int CONST_1091 = 50;
    public static final int CONST_1092 = 65;
    public static final int CONST_1093 = 4;
    public static final int CONST_1094 = 17;
    public static final int CONST_1095 = 88;
    public static final int CONST_1096 = 2;
    public static final int CONST_1097 = 79;
    public static final int CONST_1098 = 20;
    public static final int CONST_1099 = 12;
    public static final int CONST_1100 = 18;
    public static final int CONST_1101 = 16;
    public static final int CONST_1102 = 96;
    public static final int CONST_1103 = 3;
    public static final int CONST_1104 = 119;
    public static final int CONST_1105 = 35;
    public static final int CONST_1106 = 63;
    public static final int CONST_1107 = 48;
    public static final int CONST_1108 = 15;
    public static final int CONST_1109 = 5;
    public static final int CONST_1110 = 0;
    public static final int CONST_1111 = 41;
    public static final int CONST_1112 = 7;
    public static final int CONST_1113 = 9;
    public static final int CONST_1114 = 3;
    public static final int CONST_1115 = 106;
    public static final int CONST_1116 = 0;
    public static final int CONST_1117 = 5;
    public static final int CONST_1118 = 22;
    public static final int CONST_1119 = 0;
    public static final int CONST_1120 = 11;
    public static final int CONST_1121 = 25;
    public static final int CONST_1122 = 30;
    public static final int CONST_1123 = 13;
    public static final int CONST_1124 = 55;
    public static final int CONST_1125 = 70;
    public static final int CONST_1126 = 8;
    public static final int CONST_1127 = 86;
    public static final int CONST_1128 = 10;
    public static final int CONST_1129 = 2;
    public static final int CONST_1130 = 77;
    public static final int CONST_1131 = 20;
    public static final int CONST_1132 = 12;
    public static final int CONST_1133 = 18;
    public static final int CONST_1134 = 16;
    public static final int CONST_1135 = 95;
    public static final int CONST_1136 = 7;
    public static final int CONST_1137 = 3;
    public static final int CONST_1138 = 117;
    public static final int CONST_1139 = 1;
    public static final int CONST_1140 = 34;
    public static final int CONST_1141 = 2;
    public static final int CONST_1142 = 62;
    public static final int CONST_1143 = 1;
    public static final int CONST_1144 = 47;
    public static final int CONST_1145 = 14;
    public static final int CONST_1146 = 0;
    public static final int CONST_1147 = 40;
    public static final int CONST_1148 = 9;
    public static final int CONST_1149 = 7;
    public static final int CONST_1150 = 9;
    public static final int CONST_1151 = 3;
    public static final int CONST_1152 = 105;
    public static final int CONST_1153 = 0;
    public static final int CONST_1154 = 5;
    public static final int CONST_1155 = 22;
    public static final int CONST_1156 = 11;
    public static final int CONST_1157 = 25;
    public static final int CONST_1158 = 29;
    public static final int CONST_1159 = 4;
    public static final int CONST_1160 = 13;
    public static final int CONST_1161 = 1;
    public static final int CONST_1162 = 54;
    public static final int CONST_1163 = 2;
    public static final int CONST_1164 = 69;
    public static final int CONST_1165 = 4;
    public static final int CONST_1166 = 8;
    public static final int CONST_1167 = 87;
    public static final int CONST_1168 = 10;
    public static final int CONST_1169 = 5;
    public static final int CONST_1170 = 78;
    public static final int CONST_1171 = 20;
    public static final int CONST_1172 = 9;
    public static final int CONST_1173 = 18;
    public static final int CONST_1174 = 3;
    public static final int CONST_1175 = 118;
    public static final int CONST_1176 = 1;
    public static final int CONST_1177 = 35;
    public static final int CONST_1178 = 2;
    public static final int CONST_1179 = 62;
    public static final int CONST_1180 = 1;
    public static final int CONST_1181 = 47;
    public static final int CONST_1182 = 0;
    public static final int CONST_1183 = 40;
    public static final int CONST_1184 = 9;
    public static final int CONST_1185 = 6;
    public static final int CONST_1186 = 9;
    public static final int CONST_1187 = 105;
    public static final int CONST_1188 = 0;
    public static final int CONST_1189 = 4;
    public static final int CONST_1190 = 5;
    public static final int CONST_1191 = 22;
    public static final int CONST_1192 = 0;
    public static final int CONST_1193 = 25;
    public static final int CONST_1194 = 29;
    public static final int CONST_1195 = 13;
    public static final int CONST_1196 = 1;
    public static final int CONST_1197 = 55;
    public static final int CONST_1198 = 2;
    public static final int CONST_1199 = 69;
    public static final int CONST_1200 = 4;
    public static final int CONST_1201 = 17;
    public static final int CONST_1202 = 5;
    public static final int CONST_1203 = 2;
    public static final int CONST_1204 = 81;
    public static final int CONST_1205 = 20;
    public static final int CONST_1206 = 13;
    public static final int CONST_1207 = 17;
    public static final int CONST_1208 = 7;
    /**
     * CONST_1209 holds 126, the largest value among all the constants, while the smallest is 0. A
     * change that pushes any value past 127 would stop fitting in a signed byte.
     */
    public static final int CONST_1209 = 126;
    public static final int CONST_1210 = 1;
    public static final int CONST_1211 = 37;
    public static final int CONST_1212 = 65;
    public static final int CONST_1213 = 1;
    public static final int CONST_1214 = 50;
    public static final int CONST_1215 = 15;
    public static final int CONST_1216 = 5;
    public static final int CONST_1217 = 0;
    public static final int CONST_1218 = 43;
    public static final int CONST_1219 = 7;
    public static final int CONST_1220 = 7;
    public static final int CONST_1221 = 9;
    public static final int CONST_1222 = 3;
    public static final int CONST_1223 = 109;
    public static final int CONST_1224 = 0;
    public static final int CONST_1225 = 23;
    public static final int CONST_1226 = 12;
    public static final int CONST_1227 = 26;
    public static final int CONST_1228 = 4;
    public static final int CONST_1229 = 1;
    public static final int CONST_1230 = 57;
    public static final int CONST_1231 = 72;
    public static final int CONST_1232 = 4;
    public static final int CONST_1233 = 8;
    public static final int CONST_1234 = 17;
    public static final int CONST_1235 = 87;
    public static final int CONST_1236 = 10;
    public static final int CONST_1237 = 5;
    public static final int CONST_1238 = 2;
    public static final int CONST_1239 = 78;
    public static final int CONST_1240 = 8;
    public static final int CONST_1241 = 12;
    public static final int CONST_1242 = 18;
    public static final int CONST_1243 = 18;
    public static final int CONST_1244 = 16;
    public static final int CONST_1245 = 96;
    public static final int CONST_1246 = 6;
    public static final int CONST_1247 = 7;
    public static final int CONST_1248 = 3;
    public static final int CONST_1249 = 119;
    public static final int CONST_1250 = 1;
    public static final int CONST_1251 = 35;
    public static final int CONST_1252 = 2;
    public static final int CONST_1253 = 62;
    public static final int CONST_1254 = 1;
    public static final int CONST_1255 = 48;
    public static final int CONST_1256 = 15;
    public static final int CONST_1257 = 5;
    public static final int CONST_1258 = 0;
    public static final int CONST_1259 = 41;
    public static final int CONST_1260 = 10;
    public static final int CONST_1261 = 7;
    public static final int CONST_1262 = 7;
    public static final int CONST_1263 = 21;
    public static final int CONST_1264 = 3;
    public static final int CONST_1265 = 106;
    public static final int CONST_1266 = 3;
    public static final int CONST_1267 = 0;
    public static final int CONST_1268 = 5;
    public static final int CONST_1269 = 22;
    public static final int CONST_1270 = 0;
    public static final int CONST_1271 = 11;
    public static final int CONST_1272 = 25;
    public static final int CONST_1273 = 1;
    public static final int CONST_1274 = 29;
    public static final int CONST_1275 = 4;
    public static final int CONST_1276 = 13;
    public static final int CONST_1277 = 1;
    public static final int CONST_1278 = 55;
    public static final int CONST_1279 = 2;
    public static final int CONST_1280 = 70;
    public static final int CONST_1281 = 4;
    public static final int CONST_1282 = 8;
    public static final int CONST_1283 = 5;
    public static final int CONST_1284 = 2;
    public static final int CONST_1285 = 83;
    public static final int CONST_1286 = 10;
    public static final int CONST_1287 = 10;
    public static final int CONST_1288 = 2;
    public static final int CONST_1289 = 74;
    public static final int CONST_1290 = 8;
    public static final int CONST_1291 = 19;
    public static final int CONST_1292 = 12;
    public static final int CONST_1293 = 18;
    public static final int CONST_1294 = 18;
    public static final int CONST_1295 = 5;
    public static final int CONST_1296 = 15;
    public static final int CONST_1297 = 2;
    public static final int CONST_1298 = 92;
    public static final int CONST_1299 = 6;
    public static final int CONST_1300 = 7;
    public static final int CONST_1301 = 3;
    public static final int CONST_1302 = 112;
    public static final int CONST_1303 = 32;
    public static final int CONST_1304 = 1;
    public static final int CONST_1305 = 59;
    public static final int CONST_1306 = 44;
    public static final int CONST_1307 = 14;
    public static final int CONST_1308 = 3;
    public static final int CONST_1309 = 0;
    public static final int CONST_1310 = 6;
    public static final int CONST_1311 = 1;
    public static final int CONST_1312 = 38;
    public static final int CONST_1313 = 9;
    public static final int CONST_1314 = 7;
    public static final int CONST_1315 = 20;
    public static final int CONST_1316 = 8;
    public static final int CONST_1317 = 3;
    public static final int CONST_1318 = 101;
    public static final int CONST_1319 = 3;
    public static final int CONST_1320 = 0;
    public static final int CONST_1321 = 5;
    public static final int CONST_1322 = 21;
    public static final int CONST_1323 = 3;
    public static final int CONST_1324 = 0;
    public static final int CONST_1325 = 11;
    public static final int CONST_1326 = 4;
    public static final int CONST_1327 = 24;
    public static final int CONST_1328 = 1;
    public static final int CONST_1329 = 27;
    public static final int CONST_1330 = 4;
    public static final int CONST_1331 = 13;
    public static final int CONST_1332 = 52;
    public static final int CONST_1333 = 2;
    public static final int CONST_1334 = 66;
    public static final int CONST_1335 = 8;
    public static final int CONST_1336 = 84;
    public static final int CONST_1337 = 2;
    public static final int CONST_1338 = 75;
    public static final int CONST_1339 = 19;
    public static final int CONST_1340 = 12;
    public static final int CONST_1341 = 15;
    public static final int CONST_1342 = 2;
    public static final int CONST_1343 = 93;
    public static final int CONST_1344 = 3;
    public static final int CONST_1345 = 113;
    public static final int CONST_1346 = 1;
    public static final int CONST_1347 = 33;
    public static final int CONST_1348 = 1;
    public static final int CONST_1349 = 60;
    public static final int CONST_1350 = 1;
    public static final int CONST_1351 = 45;
    public static final int CONST_1352 = 14;
    public static final int CONST_1353 = 0;
    public static final int CONST_1354 = 7;
    public static final int CONST_1355 = 9;
    public static final int CONST_1356 = 3;
    public static final int CONST_1357 = 102;
    public static final int CONST_1358 = 0;
    public static final int CONST_1359 = 0;
    public static final int CONST_1360 = 11;
    public static final int CONST_1361 = 4;
    public static final int CONST_1362 = 24;
    public static final int CONST_1363 = 28;
    public static final int CONST_1364 = 13;
    public static final int CONST_1365 = 1;
    public static final int CONST_1366 = 52;
    public static final int CONST_1367 = 2;
    public static final int CONST_1368 = 67;
    public static final int CONST_1369 = 4;
    public static final int CONST_1370 = 8;
    public static final int CONST_1371 = 85;
    public static final int CONST_1372 = 75;
    public static final int CONST_1373 = 12;
    public static final int CONST_1374 = 16;
    public static final int CONST_1375 = 114;
    public static final int CONST_1376 = 33;
    public static final int CONST_1377 = 60;
    public static final int CONST_1378 = 45;
    public static final int CONST_1379 = 14;
    public static final int CONST_1380 = 0;
    public static final int CONST_1381 = 39;
    public static final int CONST_1382 = 3;
    public static final int CONST_1383 = 103;
    public static final int CONST_1384 = 22;
    public static final int CONST_1385 = 0;
    public static final int CONST_1386 = 11;
    public static final int CONST_1387 = 24;
    public static final int CONST_1388 = 28;
    public static final int CONST_1389 = 53;
    public static final int CONST_1390 = 68;
    public static final int CONST_1391 = 8;
    public static final int CONST_1392 = 85;
    public static final int CONST_1393 = 10;
    public static final int CONST_1394 = 12;
    public static final int CONST_1395 = 16;
    public static final int CONST_1396 = 93;
    public static final int CONST_1397 = 114;
    public static final int CONST_1398 = 33;
    public static final int CONST_1399 = 2;
    public static final int CONST_1400 = 60;
    public static final int CONST_1401 = 46;
    public static final int CONST_1402 = 0;
    public static final int CONST_1403 = 39;
    public static final int CONST_1404 = 9;
    public static final int CONST_1405 = 3;
    public static final int CONST_1406 = 103;
    public static final int CONST_1407 = 0;
    public static final int CONST_1408 = 22;
    public static final int CONST_1409 = 0;
    public static final int CONST_1410 = 11;
    public static final int CONST_1411 = 24;
    public static final int CONST_1412 = 28;
    public static final int CONST_1413 = 53;
    public static final int CONST_1414 = 2;
    public static final int CONST_1415 = 68;
    public static final int CONST_1416 = 6;
    public static final int CONST_1417 = 2;
    public static final int CONST_1418 = 81;
    public static final int CONST_1419 = 72;
    public static final int CONST_1420 = 8;
    public static final int CONST_1421 = 19;
    public static final int CONST_1422 = 15;
    public static final int CONST_1423 = 90;
    public static final int CONST_1424 = 3;
    public static final int CONST_1425 = 110;
    public static final int CONST_1426 = 1;
    public static final int CONST_1427 = 31;
    public static final int CONST_1428 = 1;
    public static final int CONST_1429 = 57;
    public static final int CONST_1430 = 1;
    public static final int CONST_1431 = 43;
    public static final int CONST_1432 = 6;
    public static final int CONST_1433 = 0;
    public static final int CONST_1434 = 5;
    public static final int CONST_1435 = 37;
    public static final int CONST_1436 = 20;
    public static final int CONST_1437 = 8;
    public static final int CONST_1438 = 99;
    public static final int CONST_1439 = 0;
    public static final int CONST_1440 = 21;
    public static final int CONST_1441 = 0;
    public static final int CONST_1442 = 11;
    public static final int CONST_1443 = 0;
    public static final int CONST_1444 = 23;
    public static final int CONST_1445 = 26;
    public static final int CONST_1446 = 13;
    public static final int CONST_1447 = 1;
    public static final int CONST_1448 = 50;
    public static final int CONST_1449 = 2;
    public static final int CONST_1450 = 65;
    public static final int CONST_1451 = 4;
    public static final int CONST_1452 = 84;
    public static final int CONST_1453 = 74;
    public static final int CONST_1454 = 15;
    public static final int CONST_1455 = 92;
    public static final int CONST_1456 = 7;
    public static final int CONST_1457 = 3;
    public static final int CONST_1458 = 113;
    public static final int CONST_1459 = 1;
    public static final int CONST_1460 = 33;
    public static final int CONST_1461 = 1;
    public static final int CONST_1462 = 59;
    public static final int CONST_1463 = 1;
    public static final int CONST_1464 = 45;
    public static final int CONST_1465 = 14;
    public static final int CONST_1466 = 38;
    public static final int CONST_1467 = 102;
    public static final int CONST_1468 = 0;
    public static final int CONST_1469 = 0;
    public static final int CONST_1470 = 11;
    public static final int CONST_1471 = 24;
    public static final int CONST_1472 = 4;
    public static final int CONST_1473 = 13;
    public static final int CONST_1474 = 1;
    public static final int CONST_1475 = 52;
    public static final int CONST_1476 = 2;
    public static final int CONST_1477 = 67;
    public static final int CONST_1478 = 4;
    public static final int CONST_1479 = 8;
    public static final int CONST_1480 = 6;
    public static final int CONST_1481 = 17;
    public static final int CONST_1482 = 2;
    public static final int CONST_1483 = 88;
    public static final int CONST_1484 = 10;
    public static final int CONST_1485 = 10;
    public static final int CONST_1486 = 5;
    public static final int CONST_1487 = 2;
    public static final int CONST_1488 = 79;
    public static final int CONST_1489 = 8;
    public static final int CONST_1490 = 20;
    public static final int CONST_1491 = 13;
    public static final int CONST_1492 = 18;
    public static final int CONST_1493 = 9;
    public static final int CONST_1494 = 19;
    public static final int CONST_1495 = 6;
    public static final int CONST_1496 = 5;
    public static final int CONST_1497 = 16;
    public static final int CONST_1498 = 2;
    public static final int CONST_1499 = 97;
    public static final int CONST_1500 = 12;
    public static final int CONST_1501 = 7;
    public static final int CONST_1502 = 3;
    public static final int CONST_1503 = 120;
    public static final int CONST_1504 = 1;
    public static final int CONST_1505 = 36;
    public static final int CONST_1506 = 2;
    public static final int CONST_1507 = 63;
    public static final int CONST_1508 = 1;
    public static final int CONST_1509 = 48;
    public static final int CONST_1510 = 15;
    public static final int CONST_1511 = 6;
    public static final int CONST_1512 = 5;
    public static final int CONST_1513 = 0;
    public static final int CONST_1514 = 6;
    public static final int CONST_1515 = 1;
    public static final int CONST_1516 = 41;
    public static final int CONST_1517 = 10;
    public static final int CONST_1518 = 7;
    public static final int CONST_1519 = 7;
    public static final int CONST_1520 = 21;
    public static final int CONST_1521 = 9;
    public static final int CONST_1522 = 3;
    public static final int CONST_1523 = 107;
    public static final int CONST_1524 = 3;
    public static final int CONST_1525 = 0;
    public static final int CONST_1526 = 4;
    public static final int CONST_1527 = 5;
    public static final int CONST_1528 = 23;
    public static final int CONST_1529 = 3;
    public static final int CONST_1530 = 0;
    public static final int CONST_1531 = 11;
    public static final int CONST_1532 = 4;
    public static final int CONST_1533 = 1;
    public static final int CONST_1534 = 26;
    public static final int CONST_1535 = 30;
    public static final int CONST_1536 = 4;
    public static final int CONST_1537 = 13;
    public static final int CONST_1538 = 1;
    public static final int CONST_1539 = 56;
    public static final int CONST_1540 = 2;
    public static final int CONST_1541 = 71;
    public static final int CONST_1542 = 4;
    public static final int CONST_1543 = 8;
    public static final int CONST_1544 = 84;
    public static final int CONST_1545 = 75;
    public static final int CONST_1546 = 12;
    public static final int CONST_1547 = 16;
    public static final int CONST_1548 = 93;
    public static final int CONST_1549 = 113;
    public static final int CONST_1550 = 33;
    public static final int CONST_1551 = 60;
    public static final int CONST_1552 = 1;
    public static final int CONST_1553 = 45;
    public static final int CONST_1554 = 14;
    public static final int CONST_1555 = 0;
    public static final int CONST_1556 = 3;
    public static final int CONST_1557 = 102;
    public static final int CONST_1558 = 0;
    public static final int CONST_1559 = 22;
    public static final int CONST_1560 = 0;
    public static final int CONST_1561 = 11;
    public static final int CONST_1562 = 28;
    public static final int CONST_1563 = 52;
    public static final int CONST_1564 = 67;
    public static final int CONST_1565 = 4;
    public static final int CONST_1566 = 8;
    public static final int CONST_1567 = 81;
    public static final int CONST_1568 = 72;
    public static final int CONST_1569 = 19;
    public static final int CONST_1570 = 90;
    public static final int CONST_1571 = 110;
    public static final int CONST_1572 = 31;
    public static final int CONST_1573 = 1;
    public static final int CONST_1574 = 57;
    public static final int CONST_1575 = 1;
    public static final int CONST_1576 = 14;
    public static final int CONST_1577 = 0;
    public static final int CONST_1578 = 37;
    public static final int CONST_1579 = 8;
    public static final int CONST_1580 = 99;
    public static final int CONST_1581 = 0;
    public static final int CONST_1582 = 21;
    public static final int CONST_1583 = 0;
    public static final int CONST_1584 = 0;
    public static final int CONST_1585 = 23;
    public static final int CONST_1586 = 27;
    public static final int CONST_1587 = 50;
    public static final int CONST_1588 = 2;
    public static final int CONST_1589 = 65;
    public static final int CONST_1590 = 4;
    public static final int CONST_1591 = 7;
    public static final int CONST_1592 = 82;
    public static final int CONST_1593 = 5;
    public static final int CONST_1594 = 73;
    public static final int CONST_1595 = 19;
    public static final int CONST_1596 = 12;
    public static final int CONST_1597 = 17;
    public static final int CONST_1598 = 15;
    public static final int CONST_1599 = 90;
    public static final int CONST_1600 = 1;
    public static final int CONST_1601 = 31;
    public static final int CONST_1602 = 58;
    public static final int CONST_1603 = 43;
    public static final int CONST_1604 = 14;
    public static final int CONST_1605 = 0;
    public static final int CONST_1606 = 37;
    public static final int CONST_1607 = 6;
    public static final int CONST_1608 = 8;
    public static final int CONST_1609 = 3;
    public static final int CONST_1610 = 99;
    public static final int CONST_1611 = 3;
    public static final int CONST_1612 = 0;
    public static final int CONST_1613 = 21;
    public static final int CONST_1614 = 0;
    public static final int CONST_1615 = 11;
    public static final int CONST_1616 = 0;
    public static final int CONST_1617 = 23;
    public static final int CONST_1618 = 27;
    public static final int CONST_1619 = 1;
    public static final int CONST_1620 = 50;
    public static final int CONST_1621 = 65;
    public static final int CONST_1622 = 7;
    public static final int CONST_1623 = 6;
    public static final int CONST_1624 = 17;
    public static final int CONST_1625 = 2;
    public static final int CONST_1626 = 85;
    public static final int CONST_1627 = 10;
    public static final int CONST_1628 = 10;
    public static final int CONST_1629 = 5;
    public static final int CONST_1630 = 75;
    public static final int CONST_1631 = 19;
    public static final int CONST_1632 = 6;
    public static final int CONST_1633 = 16;
    public static final int CONST_1634 = 93;
    public static final int CONST_1635 = 7;
    public static final int CONST_1636 = 114;
    public static final int CONST_1637 = 33;
    public static final int CONST_1638 = 2;
    public static final int CONST_1639 = 60;
    public static final int CONST_1640 = 1;
    public static final int CONST_1641 = 45;
    public static final int CONST_1642 = 14;
    public static final int CONST_1643 = 6;
    public static final int CONST_1644 = 5;
    public static final int CONST_1645 = 0;
    public static final int CONST_1646 = 6;
    public static final int CONST_1647 = 1;
    public static final int CONST_1648 = 39;
    public static final int CONST_1649 = 9;
    public static final int CONST_1650 = 6;
    public static final int CONST_1651 = 9;
    public static final int CONST_1652 = 103;
    public static final int CONST_1653 = 0;
    public static final int CONST_1654 = 22;
    public static final int CONST_1655 = 11;
    public static final int CONST_1656 = 24;
    public static final int CONST_1657 = 28;
    public static final int CONST_1658 = 4;
    public static final int CONST_1659 = 53;
    public static final int CONST_1660 = 2;
    public static final int CONST_1661 = 67;
    public static final int CONST_1662 = 4;
    public static final int CONST_1663 = 8;
    public static final int CONST_1664 = 2;
    public static final int CONST_1665 = 89;
    public static final int CONST_1666 = 10;
    public static final int CONST_1667 = 2;
    public static final int CONST_1668 = 20;
    public static final int CONST_1669 = 13;
    public static final int CONST_1670 = 18;
    public static final int CONST_1671 = 9;
    public static final int CONST_1672 = 19;
    public static final int CONST_1673 = 6;
    public static final int CONST_1674 = 16;
    public static final int CONST_1675 = 2;
    public static final int CONST_1676 = 97;
    public static final int CONST_1677 = 7;
    public static final int CONST_1678 = 3;
    public static final int CONST_1679 = 121;
    public static final int CONST_1680 = 1;
    public static final int CONST_1681 = 36;
    public static final int CONST_1682 = 2;
    public static final int CONST_1683 = 64;
    public static final int CONST_1684 = 1;
    public static final int CONST_1685 = 49;
    public static final int CONST_1686 = 15;
    public static final int CONST_1687 = 0;
    public static final int CONST_1688 = 6;
    public static final int CONST_1689 = 42;
    public static final int CONST_1690 = 10;
    public static final int CONST_1691 = 7;
    public static final int CONST_1692 = 9;
    public static final int CONST_1693 = 3;
    public static final int CONST_1694 = 108;
    public static final int CONST_1695 = 3;
    public static final int CONST_1696 = 0;
    public static final int CONST_1697 = 4;
    public static final int CONST_1698 = 5;
    public static final int CONST_1699 = 23;
    public static final int CONST_1700 = 0;
    public static final int CONST_1701 = 11;
    public static final int CONST_1702 = 4;
    public static final int CONST_1703 = 26;
    public static final int CONST_1704 = 30;
    public static final int CONST_1705 = 4;
    public static final int CONST_1706 = 13;
    public static final int CONST_1707 = 1;
    public static final int CONST_1708 = 56;
    public static final int CONST_1709 = 2;
    public static final int CONST_1710 = 71;
    public static final int CONST_1711 = 4;
    public static final int CONST_1712 = 8;
    public static final int CONST_1713 = 2;
    public static final int CONST_1714 = 82;
    public static final int CONST_1715 = 10;
    public static final int CONST_1716 = 5;
    public static final int CONST_1717 = 2;
    public static final int CONST_1718 = 73;
    public static final int CONST_1719 = 19;
    public static final int CONST_1720 = 12;
    public static final int CONST_1721 = 17;
    public static final int CONST_1722 = 6;
    public static final int CONST_1723 = 15;
    public static final int CONST_1724 = 91;
    public static final int CONST_1725 = 111;
    public static final int CONST_1726 = 32;
    public static final int CONST_1727 = 58;
    public static final int CONST_1728 = 43;
    public static final int CONST_1729 = 14;
    public static final int CONST_1730 = 0;
    public static final int CONST_1731 = 5;
    public static final int CONST_1732 = 38;
    public static final int CONST_1733 = 9;
    public static final int CONST_1734 = 6;
    public static final int CONST_1735 = 7;
    public static final int CONST_1736 = 8;
    public static final int CONST_1737 = 3;
    public static final int CONST_1738 = 100;
    public static final int CONST_1739 = 3;
    public static final int CONST_1740 = 0;
    public static final int CONST_1741 = 21;
    public static final int CONST_1742 = 0;
    public static final int CONST_1743 = 11;
    public static final int CONST_1744 = 24;
    public static final int CONST_1745 = 27;
    public static final int CONST_1746 = 51;
    public static final int CONST_1747 = 66;
    public static final int CONST_1748 = 7;
    public static final int CONST_1749 = 6;
    public static final int CONST_1750 = 17;
    public static final int CONST_1751 = 5;
    public static final int CONST_1752 = 2;
    public static final int CONST_1753 = 83;
    public static final int CONST_1754 = 10;
    public static final int CONST_1755 = 10;
    public static final int CONST_1756 = 5;
    public static final int CONST_1757 = 2;
    public static final int CONST_1758 = 74;
    public static final int CONST_1759 = 19;
    public static final int CONST_1760 = 12;
    public static final int CONST_1761 = 9;
    public static final int CONST_1762 = 18;
    public static final int CONST_1763 = 6;
    public static final int CONST_1764 = 15;
    public static final int CONST_1765 = 2;
    public static final int CONST_1766 = 91;
    public static final int CONST_1767 = 12;
    public static final int CONST_1768 = 6;
    public static final int CONST_1769 = 7;
    public static final int CONST_1770 = 3;
    public static final int CONST_1771 = 111;
    public static final int CONST_1772 = 1;
    public static final int CONST_1773 = 32;
    public static final int CONST_1774 = 58;
    public static final int CONST_1775 = 1;
    public static final int CONST_1776 = 44;
    public static final int CONST_1777 = 14;
    public static final int CONST_1778 = 6;
    public static final int CONST_1779 = 5;
    public static final int CONST_1780 = 3;
    public static final int CONST_1781 = 0;
    public static final int CONST_1782 = 6;
    public static final int CONST_1783 = 1;
    public static final int CONST_1784 = 38;
    public static final int CONST_1785 = 9;
    public static final int CONST_1786 = 6;
    public static final int CONST_1787 = 7;
    public static final int CONST_1788 = 8;
    public static final int CONST_1789 = 3;
    public static final int CONST_1790 = 100;
    public static final int CONST_1791 = 0;
    public static final int CONST_1792 = 4;
    public static final int CONST_1793 = 4;
    public static final int CONST_1794 = 21;
    public static final int CONST_1795 = 0;
    public static final int CONST_1796 = 11;
    public static final int CONST_1797 = 4;
    public static final int CONST_1798 = 1;
    public static final int CONST_1799 = 24;
    public static final int CONST_1800 = 1;
    public static final int CONST_1801 = 27;
    public static final int CONST_1802 = 4;
    public static final int CONST_1803 = 13;
    public static final int CONST_1804 = 1;
    public static final int CONST_1805 = 51;
    public static final int CONST_1806 = 66;
    public static final int CONST_1807 = 4;
    public static final int CONST_1808 = 7;
    public static final int CONST_1809 = 17;
    public static final int CONST_1810 = 5;
    public static final int CONST_1811 = 2;
    public static final int CONST_1812 = 84;
    public static final int CONST_1813 = 10;
    public static final int CONST_1814 = 5;
    public static final int CONST_1815 = 2;
    public static final int CONST_1816 = 75;
    public static final int CONST_1817 = 8;
    public static final int CONST_1818 = 19;
    public static final int CONST_1819 = 12;
    public static final int CONST_1820 = 18;
    public static final int CONST_1821 = 9;
    public static final int CONST_1822 = 5;
    public static final int CONST_1823 = 16;
    public static final int CONST_1824 = 12;
    public static final int CONST_1825 = 6;
    public static final int CONST_1826 = 3;
    public static final int CONST_1827 = 114;
    public static final int CONST_1828 = 1;
    public static final int CONST_1829 = 33;
    public static final int CONST_1830 = 1;
    public static final int CONST_1831 = 60;
    public static final int CONST_1832 = 1;
    public static final int CONST_1833 = 45;
    public static final int CONST_1834 = 14;
    public static final int CONST_1835 = 5;
    public static final int CONST_1836 = 3;
    public static final int CONST_1837 = 0;
    public static final int CONST_1838 = 6;
    public static final int CONST_1839 = 9;
    public static final int CONST_1840 = 6;
    public static final int CONST_1841 = 7;
    public static final int CONST_1842 = 21;
    public static final int CONST_1843 = 9;
    public static final int CONST_1844 = 3;
    public static final int CONST_1845 = 102;
    public static final int CONST_1846 = 3;
    public static final int CONST_1847 = 0;
    public static final int CONST_1848 = 4;
    public static final int CONST_1849 = 22;
    public static final int CONST_1850 = 3;
    public static final int CONST_1851 = 0;
    public static final int CONST_1852 = 11;
    public static final int CONST_1853 = 1;
    public static final int CONST_1854 = 24;
    public static final int CONST_1855 = 1;
    public static final int CONST_1856 = 28;
    public static final int CONST_1857 = 13;
    public static final int CONST_1858 = 1;
    public static final int CONST_1859 = 52;
    public static final int CONST_1860 = 2;
    public static final int CONST_1861 = 67;
    public static final int CONST_1862 = 4;
    public static final int CONST_1863 = 8;
    public static final int CONST_1864 = 17;
    public static final int CONST_1865 = 5;
    public static final int CONST_1866 = 2;
    public static final int CONST_1867 = 87;
    public static final int CONST_1868 = 10;
    public static final int CONST_1869 = 10;
    public static final int CONST_1870 = 5;
    public static final int CONST_1871 = 2;
    public static final int CONST_1872 = 78;
    public static final int CONST_1873 = 8;
    public static final int CONST_1874 = 20;
    public static final int CONST_1875 = 12;
    public static final int CONST_1876 = 18;
    public static final int CONST_1877 = 9;
    public static final int CONST_1878 = 18;
    public static final int CONST_1879 = 6;
    public static final int CONST_1880 = 5;
    public static final int CONST_1881 = 16;
    public static final int CONST_1882 = 2;
    public static final int CONST_1883 = 96;
    public static final int CONST_1884 = 12;
    public static final int CONST_1885 = 6;
    public static final int CONST_1886 = 3;
    public static final int CONST_1887 = 118;
    public static final int CONST_1888 = 1;
    public static final int CONST_1889 = 35;
    public static final int CONST_1890 = 2;
    public static final int CONST_1891 = 62;
    public static final int CONST_1892 = 1;
    public static final int CONST_1893 = 47;
    public static final int CONST_1894 = 14;
    public static final int CONST_1895 = 5;
    public static final int CONST_1896 = 3;
    public static final int CONST_1897 = 0;
    public static final int CONST_1898 = 6;
    public static final int CONST_1899 = 1;
    public static final int CONST_1900 = 40;
    public static final int CONST_1901 = 10;
    public static final int CONST_1902 = 7;
    public static final int CONST_1903 = 7;
    public static final int CONST_1904 = 21;
    public static final int CONST_1905 = 9;
    public static final int CONST_1906 = 3;
    public static final int CONST_1907 = 106;
    public static final int CONST_1908 = 3;
    public static final int CONST_1909 = 0;
    public static final int CONST_1910 = 4;
    public static final int CONST_1911 = 5;
    public static final int CONST_1912 = 22;
    public static final int CONST_1913 = 3;
    public static final int CONST_1914 = 0;
    public static final int CONST_1915 = 11;
    public static final int CONST_1916 = 4;
    public static final int CONST_1917 = 1;
    public static final int CONST_1918 = 25;
    public static final int CONST_1919 = 1;
    public static final int CONST_1920 = 29;
    public static final int CONST_1921 = 13;
    public static final int CONST_1922 = 1;
    public static final int CONST_1923 = 55;
    public static final int CONST_1924 = 2;
    public static final int CONST_1925 = 70;
    public static final int CONST_1926 = 4;
    /**
     * CONST_1927 is the last constant. Because it is inlined like the rest, removing or renaming
     * it breaks compilation of any class that names it, while changing its value leaves
     * already-compiled readers using 8.
     */
    public static final int CONST_1927 = 8;

    // ============================================================
    // 整数数组
    // ============================================================
    public static final int[] ARRAY_001 = new int[]{2130903115, 2130903122, 2130903123, 2130903358, 2130903359, 2130903360, 2130903361,
            2130903362, 2130903363, 2130903402, 2130903421, 2130903422, 2130903453, 2130903586, 2130903594, 2130903600,
            2130903601, 2130903605, 2130903624, 2130903646, 2130903769, 2130903898, 2130903947, 2130903955, 2130903956,
            2130904076, 2130904080, 2130904212, 2130904226};
    /**
     * From here on each field is a separate int array, created once during class initialization
     * and shared by every reader. Final fixes only the reference, so writing into an element
     * changes that array for all callers. Every non-empty array lists its values in strictly
     * ascending order, with no repeats inside one array. That order is what lets
     * Arrays.binarySearch find members. An entry inserted out of place would make the search
     * report a missing value. ARRAY_002 holds a single value. ARRAY_001 above holds 29 values,
     * none of them eight-digit.
     */
    public static final int[] ARRAY_002 = new int[]{16842931};
    /**
     * ARRAY_003 holds one value. That value also opens the list in ARRAY_027 and appears inside
     * ARRAY_040, ARRAY_041 and ARRAY_044.
     */
    public static final int[] ARRAY_003 = new int[]{16843071};
    /**
     * ARRAY_004 is empty, so a loop over it runs zero times and reading index 0 throws
     * ArrayIndexOutOfBoundsException. Arrays.binarySearch on it returns -1 for any key.
     */
    public static final int[] ARRAY_004 = new int[]{};
    /**
     * ARRAY_005 shares 2130903115, 2130903122, 2130903586, 2130904080 and 2130904226 with
     * ARRAY_001. Its fourth-smallest entry, 2130903273, is not in ARRAY_001, so neither array is a
     * subset of the other.
     */
    public static final int[] ARRAY_005 = new int[]{2130903115, 2130903122, 2130903273, 2130903586, 2130904080, 2130904226};
    /**
     * ARRAY_006 holds two values in ascending order. A binary search for 2130903630 checks the
     * middle element first and returns index 1.
     */
    public static final int[] ARRAY_006 = new int[]{2130903480, 2130903630};
    /**
     * ARRAY_007 starts with its only eight-digit value. The ascending order places every
     * eight-digit value ahead of the ten-digit ones whenever an array mixes the two.
     */
    public static final int[] ARRAY_007 = new int[]{16842994, 2130903188, 2130903191, 2130903758, 2130903759, 2130903894, 2130904019,
            2130904027};
    /**
     * ARRAY_008 has the same six values, in the same order, as ARRAY_134. The two are still
     * separate objects, so == between them is false while Arrays.equals is true. Editing an
     * element of one does not touch the other.
     */
    public static final int[] ARRAY_008 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * ARRAY_009 ends with 16843161. That value is also the whole of ARRAY_135 and the first entry
     * of ARRAY_010, so all three arrays contain it.
     */
    public static final int[] ARRAY_009 = new int[]{16842960, 16843161};
    /**
     * ARRAY_010 starts with 16843161 followed by three consecutive values, 16843849 to 16843851.
     */
    public static final int[] ARRAY_010 = new int[]{16843161, 16843849, 16843850, 16843851};
    /**
     * ARRAY_011 places its three eight-digit values first, then six ten-digit ones. Its first
     * value also opens ARRAY_082 and ARRAY_152.
     */
    public static final int[] ARRAY_011 = new int[]{16842964, 16843919, 16844096, 2130903453, 2130903481, 2130903747, 2130903748,
            2130903749, 2130904066};
    /**
     * ARRAY_012 skips 2130904059 to 2130904061. ARRAY_088 holds 2130904060 and 2130904061, and
     * ARRAY_086 holds 2130904059, so none of these arrays overlap.
     */
    public static final int[] ARRAY_012 = new int[]{2130904057, 2130904058, 2130904062, 2130904063};
    /**
     * ARRAY_013 holds three consecutive values, 2130903743 to 2130903745.
     */
    public static final int[] ARRAY_013 = new int[]{2130903743, 2130903744, 2130903745};
    /**
     * ARRAY_014 is empty like ARRAY_004. Each new int[]{} creates its own object, so ARRAY_004 ==
     * ARRAY_014 is false even though both have length 0.
     */
    public static final int[] ARRAY_014 = new int[]{};
    public static final int[] ARRAY_015 = new int[]{16843033, 2130904046, 2130904209, 2130904210};
    /**
     * ARRAY_016 has one eight-digit value followed by three consecutive ten-digit values,
     * 2130904203 to 2130904205.
     */
    public static final int[] ARRAY_016 = new int[]{16843074, 2130904203, 2130904204, 2130904205};
    /**
     * ARRAY_017 holds only eight-digit values, with a run of four consecutive values from 16843117
     * to 16843120.
     */
    public static final int[] ARRAY_017 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * ARRAY_018 opens with 16842804, the same first value as ARRAY_030, ARRAY_094, ARRAY_123,
     * ARRAY_124, ARRAY_145 and ARRAY_147. After it comes a run of five consecutive values,
     * 2130903109 to 2130903113.
     */
    public static final int[] ARRAY_018 = new int[]{16842804, 2130903109, 2130903110, 2130903111, 2130903112, 2130903113, 2130903434,
            2130903435, 2130903436, 2130903437, 2130903439, 2130903440, 2130903441, 2130903442, 2130903457, 2130903513,
            2130903556, 2130903565, 2130903672, 2130903751, 2130904122, 2130904177};
    /**
     * ARRAY_019 holds 127 values: two eight-digit ones, then 125 ten-digit ones. Lookups by linear
     * scan cost up to 127 comparisons here, while a binary search needs at most 7 because 2 to the
     * 7th is 128.
     */
    public static final int[] ARRAY_019 = new int[]{16842839, 16842926, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046,
            2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903056,
            2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065,
            2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073, 2130903074,
            2130903078, 2130903080, 2130903081, 2130903082, 2130903083, 2130903100, 2130903161, 2130903180, 2130903181,
            2130903182, 2130903183, 2130903184, 2130903193, 2130903194, 2130903220, 2130903231, 2130903286, 2130903287,
            2130903288, 2130903290, 2130903291, 2130903292, 2130903293, 2130903318, 2130903320, 2130903342, 2130903373,
            2130903418, 2130903419, 2130903420, 2130903424, 2130903429, 2130903446, 2130903447, 2130903450, 2130903451,
            2130903452, 2130903600, 2130903618, 2130903754, 2130903755, 2130903756, 2130903757, 2130903760, 2130903761,
            2130903762, 2130903763, 2130903764, 2130903765, 2130903766, 2130903767, 2130903768, 2130903924, 2130903925,
            2130903926, 2130903946, 2130903948, 2130903963, 2130903965, 2130903966, 2130903967, 2130903992, 2130903993,
            2130903994, 2130903995, 2130904037, 2130904038, 2130904087, 2130904145, 2130904147, 2130904148, 2130904149,
            2130904151, 2130904152, 2130904153, 2130904154, 2130904165, 2130904166, 2130904229, 2130904230, 2130904232,
            2130904233, 2130904269, 2130904283, 2130904284, 2130904285, 2130904286, 2130904287, 2130904288, 2130904289,
            2130904290, 2130904291, 2130904292};
    /**
     * ARRAY_020 contains a run of consecutive values from 2130903126 to 2130903140 that skips
     * 2130903131. A search for that missing value returns a negative insertion point.
     */
    public static final int[] ARRAY_020 = new int[]{2130903116, 2130903126, 2130903127, 2130903128, 2130903129, 2130903130, 2130903132,
            2130903133, 2130903134, 2130903135, 2130903136, 2130903137, 2130903138, 2130903139, 2130903140, 2130903602,
            2130903603, 2130903826, 2130903904, 2130903906, 2130904267, 2130904268};
    /**
     * ARRAY_021 holds one eight-digit value followed by eight ten-digit values.
     */
    public static final int[] ARRAY_021 = new int[]{16843065, 2130903591, 2130903625, 2130903838, 2130904012, 2130904014, 2130904241,
            2130904244, 2130904249};
    /**
     * ARRAY_022 includes 2130903453, the single value of ARRAY_050, and a run of seven consecutive
     * values from 2130903499 to 2130903505.
     */
    public static final int[] ARRAY_022 = new int[]{2130903079, 2130903124, 2130903453, 2130903499, 2130903500, 2130903501, 2130903502,
            2130903503, 2130903504, 2130903505, 2130903595, 2130903834, 2130903897, 2130903917, 2130903919, 2130903920,
            2130903977};
    /**
     * ARRAY_023 has three values. Its first, 16843072, also appears in ARRAY_027, ARRAY_040 and
     * ARRAY_146.
     */
    public static final int[] ARRAY_023 = new int[]{16843072, 2130903348, 2130903640};
    /**
     * ARRAY_024 contains every value of ARRAY_064 and both values of ARRAY_091. Code that tests
     * membership in ARRAY_024 therefore also matches anything found in those two arrays.
     */
    public static final int[] ARRAY_024 = new int[]{16843039, 16843040, 16843840, 2130903124, 2130903147, 2130903148, 2130903149,
            2130903150, 2130903151, 2130903153, 2130903154, 2130903155, 2130903156, 2130903580, 2130903774, 2130903775,
            2130903776, 2130903917, 2130903919, 2130903920, 2130903923, 2130903999, 2130904007, 2130904011};
    /**
     * ARRAY_025 holds one value, so its length is 1 and index 0 is the only valid index.
     */
    public static final int[] ARRAY_025 = new int[]{2130903084};
    public static final int[] ARRAY_026 = new int[]{2130903962, 2130904010};
    /**
     * ARRAY_027 holds 2130903364, 2130903365, 2130903367, 2130903368 and 2130903370. ARRAY_126
     * fills in the two missing values, 2130903366 and 2130903369.
     */
    public static final int[] ARRAY_027 = new int[]{16843071, 16843072, 2130903197, 2130903198, 2130903199, 2130903201, 2130903202,
            2130903203, 2130903364, 2130903365, 2130903367, 2130903368, 2130903370};
    /**
     * ARRAY_028 holds ten consecutive values, from 2130903205 to 2130903214, so element i equals
     * 2130903205 plus i.
     */
    public static final int[] ARRAY_028 = new int[]{2130903205, 2130903206, 2130903207, 2130903208, 2130903209, 2130903210, 2130903211,
            2130903212, 2130903213, 2130903214};
    public static final int[] ARRAY_029 = new int[]{16843016, 2130903217, 2130903218, 2130903219};
    /**
     * ARRAY_030 has seven eight-digit values followed by ten-digit ones. Both values of ARRAY_091
     * appear near its end.
     */
    public static final int[] ARRAY_030 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903223,
            2130903224, 2130903228, 2130903229, 2130903232, 2130903233, 2130903234, 2130903236, 2130903237, 2130903238,
            2130903239, 2130903240, 2130903241, 2130903242, 2130903247, 2130903248, 2130903249, 2130903251, 2130903266,
            2130903267, 2130903268, 2130903269, 2130903270, 2130903271, 2130903272, 2130903469, 2130903592, 2130903606,
            2130903610, 2130903979, 2130903999, 2130904007, 2130904016, 2130904167, 2130904182};
    public static final int[] ARRAY_031 = new int[]{2130903222, 2130903243, 2130903244, 2130903245, 2130903996, 2130904028, 2130904029};
    public static final int[] ARRAY_032 = new int[]{2130903626, 2130903628, 2130903629};
    public static final int[] ARRAY_033 = new int[]{2130903262, 2130903265};
    public static final int[] ARRAY_034 = new int[]{2130903263, 2130903806, 2130903997};
    /**
     * ARRAY_035 is made of three runs of consecutive values: 2130903101 to 2130903107, then
     * 2130903514 to 2130903520, then 2130903570 to 2130903578 with 2130903575 missing.
     */
    public static final int[] ARRAY_035 = new int[]{2130903101, 2130903102, 2130903103, 2130903104, 2130903105, 2130903106, 2130903107,
            2130903514, 2130903515, 2130903516, 2130903517, 2130903518, 2130903519, 2130903520, 2130903570, 2130903571,
            2130903572, 2130903573, 2130903574, 2130903576, 2130903577, 2130903578, 2130903777};
    /**
     * ARRAY_036 starts with three consecutive values, 2130903277 to 2130903279.
     */
    public static final int[] ARRAY_036 = new int[]{2130903277, 2130903278, 2130903279, 2130903371, 2130903483, 2130903484, 2130903485,
            2130903486, 2130903487, 2130903488, 2130903489, 2130903490, 2130903498, 2130903567, 2130903829, 2130903986,
            2130903988, 2130904067, 2130904212, 2130904214, 2130904215, 2130904222, 2130904225, 2130904228};
    /**
     * ARRAY_037 holds two consecutive values.
     */
    public static final int[] ARRAY_037 = new int[]{2130903681, 2130903682};
    /**
     * ARRAY_038 holds three eight-digit values, then two ten-digit values.
     */
    public static final int[] ARRAY_038 = new int[]{16843173, 16843551, 16844359, 2130903085, 2130903668};
    public static final int[] ARRAY_039 = new int[]{16843015, 2130903185, 2130903195, 2130903196};
    /**
     * ARRAY_040, ARRAY_044 and ARRAY_045 share most of their values but are not identical. For
     * example, ARRAY_044 holds 2130903890, which ARRAY_040 lacks, and ARRAY_040 holds 2130903354,
     * which ARRAY_044 lacks. Code written for one of them cannot assume the same length or the
     * same index for a given value in another.
     */
    public static final int[] ARRAY_040 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
            16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555,
            16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903088,
            2130903091, 2130903142, 2130903143, 2130903144, 2130903216, 2130903353, 2130903354, 2130903433, 2130903536,
            2130903537, 2130903538, 2130903539, 2130903540, 2130903541, 2130903542, 2130903543, 2130903544, 2130903545,
            2130903546, 2130903547, 2130903548, 2130903550, 2130903551, 2130903552, 2130903553, 2130903554, 2130903582,
            2130903683, 2130903684, 2130903685, 2130903686, 2130903687, 2130903688, 2130903689, 2130903690, 2130903691,
            2130903692, 2130903693, 2130903694, 2130903695, 2130903696, 2130903697, 2130903698, 2130903699, 2130903700,
            2130903701, 2130903702, 2130903703, 2130903704, 2130903705, 2130903706, 2130903707, 2130903708, 2130903709,
            2130903710, 2130903711, 2130903712, 2130903713, 2130903714, 2130903715, 2130903716, 2130903717, 2130903718,
            2130903719, 2130903720, 2130903721, 2130903722, 2130903723, 2130903724, 2130903725, 2130903726, 2130903727,
            2130903728, 2130903730, 2130903731, 2130903732, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737,
            2130903738, 2130903741, 2130903746, 2130903888, 2130903889, 2130903932, 2130903939, 2130903944, 2130903957,
            2130903958, 2130903959, 2130904252, 2130904254, 2130904256, 2130904274};
    /**
     * ARRAY_041 contains 2130903350, the single value of ARRAY_156, and 16842948, the single value
     * of ARRAY_153. Its long run of values from 2130903683 onward matches ARRAY_040 in that
     * stretch.
     */
    public static final int[] ARRAY_041 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996,
            16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072,
            16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903142, 2130903143, 2130903144,
            2130903216, 2130903255, 2130903256, 2130903257, 2130903258, 2130903259, 2130903350, 2130903353, 2130903354,
            2130903536, 2130903537, 2130903538, 2130903539, 2130903540, 2130903541, 2130903542, 2130903543, 2130903544,
            2130903545, 2130903546, 2130903547, 2130903548, 2130903550, 2130903551, 2130903552, 2130903553, 2130903554,
            2130903582, 2130903675, 2130903683, 2130903684, 2130903685, 2130903686, 2130903687, 2130903688, 2130903689,
            2130903690, 2130903691, 2130903692, 2130903693, 2130903694, 2130903695, 2130903696, 2130903697, 2130903698,
            2130903699, 2130903700, 2130903701, 2130903702, 2130903703, 2130903704, 2130903705, 2130903706, 2130903707,
            2130903708, 2130903709, 2130903710, 2130903711, 2130903712, 2130903713, 2130903714, 2130903715, 2130903716,
            2130903717, 2130903718, 2130903719, 2130903720, 2130903721, 2130903722, 2130903723, 2130903724, 2130903725,
            2130903726, 2130903727, 2130903728, 2130903730, 2130903731, 2130903732, 2130903733, 2130903734, 2130903735,
            2130903736, 2130903737, 2130903738, 2130903741, 2130903742, 2130903746};
    /**
     * ARRAY_042 holds four consecutive values, 2130903968 to 2130903971.
     */
    public static final int[] ARRAY_042 = new int[]{2130903968, 2130903969, 2130903970, 2130903971};
    public static final int[] ARRAY_043 = new int[]{2130903356, 2130903943};
    /**
     * ARRAY_044 holds 16842948 first, like ARRAY_040. Within the run after 2130903685, it keeps
     * only some of the values that ARRAY_040 lists, so equal indices in the two arrays do not hold
     * equal values.
     */
    public static final int[] ARRAY_044 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
            16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555,
            16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903088,
            2130903091, 2130903142, 2130903143, 2130903144, 2130903216, 2130903353, 2130903433, 2130903536, 2130903537,
            2130903538, 2130903539, 2130903540, 2130903541, 2130903542, 2130903543, 2130903544, 2130903545, 2130903546,
            2130903547, 2130903548, 2130903550, 2130903551, 2130903552, 2130903553, 2130903554, 2130903582, 2130903683,
            2130903684, 2130903685, 2130903689, 2130903693, 2130903694, 2130903695, 2130903698, 2130903699, 2130903700,
            2130903701, 2130903702, 2130903703, 2130903704, 2130903705, 2130903706, 2130903707, 2130903708, 2130903709,
            2130903712, 2130903717, 2130903718, 2130903721, 2130903722, 2130903723, 2130903724, 2130903725, 2130903726,
            2130903727, 2130903728, 2130903730, 2130903731, 2130903732, 2130903733, 2130903734, 2130903735, 2130903736,
            2130903737, 2130903738, 2130903741, 2130903746, 2130903888, 2130903889, 2130903890, 2130903932, 2130903939,
            2130903944, 2130903957, 2130903958, 2130903959, 2130904252, 2130904254, 2130904256, 2130904274};
    /**
     * ARRAY_045 holds 16843189 and 16843190, which appear in neither ARRAY_040 nor ARRAY_044. It
     * also ends earlier, with 2130904256.
     */
    public static final int[] ARRAY_045 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
            16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553,
            16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
            16843840, 2130903088, 2130903091, 2130903142, 2130903143, 2130903144, 2130903216, 2130903349, 2130903353,
            2130903354, 2130903417, 2130903433, 2130903536, 2130903537, 2130903538, 2130903539, 2130903540, 2130903541,
            2130903542, 2130903543, 2130903544, 2130903545, 2130903546, 2130903547, 2130903548, 2130903550, 2130903551,
            2130903552, 2130903553, 2130903554, 2130903582, 2130903683, 2130903684, 2130903685, 2130903686, 2130903687,
            2130903688, 2130903689, 2130903690, 2130903691, 2130903692, 2130903693, 2130903694, 2130903695, 2130903696,
            2130903697, 2130903698, 2130903699, 2130903700, 2130903702, 2130903703, 2130903704, 2130903705, 2130903706,
            2130903707, 2130903708, 2130903709, 2130903710, 2130903711, 2130903712, 2130903713, 2130903714, 2130903715,
            2130903716, 2130903717, 2130903718, 2130903719, 2130903720, 2130903721, 2130903722, 2130903723, 2130903725,
            2130903726, 2130903727, 2130903728, 2130903730, 2130903731, 2130903732, 2130903733, 2130903734, 2130903735,
            2130903736, 2130903737, 2130903738, 2130903741, 2130903746, 2130903888, 2130903889, 2130903932, 2130903939,
            2130903944, 2130903959, 2130904254, 2130904256};
    public static final int[] ARRAY_046 = new int[]{2130903667, 2130904065};
    /**
     * ARRAY_047 has one eight-digit value followed by six ten-digit ones. Its first value,
     * 16842931, is the whole of ARRAY_002.
     */
    public static final int[] ARRAY_047 = new int[]{16842931, 2130903678, 2130903679, 2130903680, 2130903729, 2130903739, 2130903740};
    /**
     * ARRAY_048 contains 2130903396 to 2130903401 and then 2130903403 to 2130903405, skipping
     * 2130903402, which ARRAY_001 holds.
     */
    public static final int[] ARRAY_048 = new int[]{2130903098, 2130903396, 2130903397, 2130903398, 2130903399, 2130903400, 2130903401,
            2130903403, 2130903404, 2130903405, 2130903836};
    public static final int[] ARRAY_049 = new int[]{2130903096, 2130903097, 2130903141, 2130903285, 2130903438, 2130903579, 2130904036,
            2130904188};
    /**
     * ARRAY_050 holds one value. That value also appears in ARRAY_001, ARRAY_011, ARRAY_022,
     * ARRAY_051, ARRAY_053, ARRAY_082, ARRAY_109, ARRAY_111, ARRAY_123 and ARRAY_131.
     */
    public static final int[] ARRAY_050 = new int[]{2130903453};
    public static final int[] ARRAY_051 = new int[]{2130903276, 2130903453, 2130903491, 2130903492, 2130903592, 2130904016, 2130904020};
    /**
     * ARRAY_052 holds two consecutive values. Its first value is the whole of ARRAY_054.
     */
    public static final int[] ARRAY_052 = new int[]{2130903145, 2130903146};
    public static final int[] ARRAY_053 = new int[]{16842766, 2130903124, 2130903125, 2130903160, 2130903453, 2130903469, 2130903506,
            2130903507, 2130903592, 2130903604, 2130903828, 2130903954, 2130903979, 2130903999, 2130904007, 2130904016,
            2130904263};
    /**
     * ARRAY_054 is a one-element prefix of ARRAY_052, but it is a separate object, so changes to
     * one never show in the other.
     */
    public static final int[] ARRAY_054 = new int[]{2130903145};
    public static final int[] ARRAY_055 = new int[]{2130903657, 2130903752};
    /**
     * ARRAY_056 holds seven consecutive values, from 2130903557 to 2130903563.
     */
    public static final int[] ARRAY_056 = new int[]{2130903557, 2130903558, 2130903559, 2130903560, 2130903561, 2130903562, 2130903563};
    /**
     * ARRAY_057 puts five eight-digit values ahead of five ten-digit values. Three of the
     * ten-digit ones, 2130903564 to 2130903566, are consecutive.
     */
    public static final int[] ARRAY_057 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903555, 2130903564,
            2130903565, 2130903566, 2130904261};
    public static final int[] ARRAY_058 = new int[]{16843017, 16843264, 2130903569};
    /**
     * ARRAY_059 holds three eight-digit values. ARRAY_060 below is the same list without the
     * middle value 16842960, so index 1 holds 16842960 here but 16842961 there.
     */
    public static final int[] ARRAY_059 = new int[]{16842755, 16842960, 16842961};
    /**
     * ARRAY_060 holds the first and last values of ARRAY_059.
     */
    public static final int[] ARRAY_060 = new int[]{16842755, 16842961};
    /**
     * ARRAY_061 holds only eight-digit values, ending with four consecutive ones, 16844048 to
     * 16844051.
     */
    public static final int[] ARRAY_061 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051};
    public static final int[] ARRAY_062 = new int[]{16843173, 16844052};
    public static final int[] ARRAY_063 = new int[]{2130903087, 2130903157, 2130903179, 2130903372, 2130903393, 2130903619, 2130903620,
            2130903621, 2130903622, 2130903915, 2130903981, 2130903982, 2130903983, 2130904276};
    /**
     * ARRAY_064 holds seven values, and all seven also appear in ARRAY_024, in the same relative
     * order.
     */
    public static final int[] ARRAY_064 = new int[]{2130903774, 2130903775, 2130903776, 2130903917, 2130903919, 2130903920, 2130903923};
    /**
     * ARRAY_065 contains every value of ARRAY_148. Its eight-digit part runs from 16843551 to
     * 16843560 without gaps, then continues with 16843770 and 16843840.
     */
    public static final int[] ARRAY_065 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130903395, 2130903575, 2130903888, 2130903890, 2130904252,
            2130904254, 2130904256};
    /**
     * ARRAY_066 and ARRAY_071 both hold 21 values and agree on the first 16. They differ only at
     * the end: ARRAY_066 finishes with 2130904278 to 2130904282, while ARRAY_071 finishes with
     * 2130904277 to 2130904281. For example, index 16 holds 2130904278 here and 2130904277 there.
     */
    public static final int[] ARRAY_066 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130903395, 2130903575, 2130903888, 2130903890, 2130904254, 2130904256, 2130904278,
            2130904279, 2130904280, 2130904281, 2130904282};
    /**
     * ARRAY_067, ARRAY_068 and ARRAY_069 are empty, like ARRAY_004 and ARRAY_014. Each is a
     * distinct zero-length object, so reference comparison tells them apart even though their
     * contents match.
     */
    public static final int[] ARRAY_067 = new int[]{};
    public static final int[] ARRAY_068 = new int[]{};
    public static final int[] ARRAY_069 = new int[]{};
    /**
     * ARRAY_070 contains four consecutive values, 2130903934 to 2130903937.
     */
    public static final int[] ARRAY_070 = new int[]{2130903395, 2130903433, 2130903575, 2130903665, 2130903890, 2130903932, 2130903934,
            2130903935, 2130903936, 2130903937, 2130904030, 2130904254};
    /**
     * ARRAY_071 ends one step lower than ARRAY_066. Its last value, 2130904281, sits at index 20,
     * where ARRAY_066 holds 2130904282.
     */
    public static final int[] ARRAY_071 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130903395, 2130903575, 2130903888, 2130903890, 2130904254, 2130904256, 2130904277,
            2130904278, 2130904279, 2130904280, 2130904281};
    /**
     * ARRAY_072 holds ten-digit values only, including two runs of three consecutive values:
     * 2130904258 to 2130904260 and 2130904271 to 2130904273.
     */
    public static final int[] ARRAY_072 = new int[]{2130903575, 2130903890, 2130903891, 2130903892, 2130903907, 2130903909, 2130903910,
            2130904258, 2130904259, 2130904260, 2130904271, 2130904272, 2130904273};
    /**
     * ARRAY_073 opens with 16842948 and shares its long middle run of ten-digit values with
     * ARRAY_040 and ARRAY_041. It skips 2130903717 there, which ARRAY_040 holds.
     */
    public static final int[] ARRAY_073 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701,
            16843702, 2130903142, 2130903143, 2130903144, 2130903216, 2130903353, 2130903354, 2130903582, 2130903683,
            2130903684, 2130903685, 2130903686, 2130903687, 2130903688, 2130903689, 2130903690, 2130903691, 2130903692,
            2130903693, 2130903694, 2130903695, 2130903696, 2130903697, 2130903698, 2130903699, 2130903700, 2130903701,
            2130903702, 2130903703, 2130903704, 2130903705, 2130903706, 2130903707, 2130903708, 2130903709, 2130903710,
            2130903711, 2130903712, 2130903713, 2130903714, 2130903715, 2130903716, 2130903718, 2130903719, 2130903720,
            2130903721, 2130903722, 2130903723, 2130903724, 2130903725, 2130903726, 2130903727, 2130903728, 2130903730,
            2130903731, 2130903732, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737, 2130903738, 2130903741,
            2130903746, 2130903827, 2130903831, 2130903837, 2130903841};
    /**
     * ARRAY_074 holds five eight-digit values, including 16842948, followed by four ten-digit
     * values.
     */
    public static final int[] ARRAY_074 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130903422, 2130903427,
            2130903832, 2130904015};
    /**
     * ARRAY_075 holds only eight-digit values. Its first is the whole of ARRAY_002.
     */
    public static final int[] ARRAY_075 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] ARRAY_076 = new int[]{2130903623, 2130903627};
    public static final int[] ARRAY_077 = new int[]{16843436, 16843437};
    public static final int[] ARRAY_078 = new int[]{2130903252, 2130903616, 2130903617};
    public static final int[] ARRAY_079 = new int[]{2130903117, 2130903118, 2130903119, 2130903120};
    /**
     * ARRAY_080 holds six consecutive values, from 2130903778 to 2130903783.
     */
    public static final int[] ARRAY_080 = new int[]{2130903778, 2130903779, 2130903780, 2130903781, 2130903782, 2130903783};
    public static final int[] ARRAY_081 = new int[]{16843296, 16843916, 2130904023, 2130904024, 2130904025, 2130904026};
    /**
     * ARRAY_082 contains all three values of ARRAY_152 and both values of ARRAY_091.
     */
    public static final int[] ARRAY_082 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903124, 2130903125,
            2130903381, 2130903453, 2130903605, 2130903607, 2130903608, 2130903609, 2130903611, 2130903612, 2130903979,
            2130903999, 2130904007, 2130904068, 2130904069, 2130904227};
    public static final int[] ARRAY_083 = new int[]{16842766, 2130903221, 2130903996, 2130904029};
    /**
     * ARRAY_084 ends with three consecutive values, the last being 2130904299. That is still below
     * Integer.MAX_VALUE, 2147483647, so the literal compiles as a plain int.
     */
    public static final int[] ARRAY_084 = new int[]{16843277, 2130903406, 2130903407, 2130903408, 2130903409, 2130903903, 2130903964,
            2130904297, 2130904298, 2130904299};
    public static final int[] ARRAY_085 = new int[]{16843191, 16843192, 16843193, 16843194, 2130903638, 2130903650, 2130903651,
            2130903658, 2130903659, 2130903663};
    public static final int[] ARRAY_086 = new int[]{16843237, 2130903200, 2130903223, 2130903225, 2130903226, 2130903227, 2130903228,
            2130903979, 2130903999, 2130904007, 2130904059, 2130904068, 2130904069};
    /**
     * ARRAY_087 contains both values of ARRAY_090, so ARRAY_090 and ARRAY_138 are both covered by
     * it.
     */
    public static final int[] ARRAY_087 = new int[]{16843015, 2130903185, 2130903187, 2130903189, 2130903190, 2130903195, 2130903215,
            2130903230, 2130903470, 2130903477, 2130904265};
    public static final int[] ARRAY_088 = new int[]{2130904060, 2130904061};
    /**
     * ARRAY_089 holds five values that skip 2130903424 and 2130903427. ARRAY_019 and ARRAY_074
     * hold those two skipped values.
     */
    public static final int[] ARRAY_089 = new int[]{2130903423, 2130903425, 2130903426, 2130903428, 2130903673};
    /**
     * ARRAY_090 holds the first and last values of ARRAY_087. Its second value is the whole of
     * ARRAY_138.
     */
    public static final int[] ARRAY_090 = new int[]{2130903195, 2130904265};
    /**
     * ARRAY_091 holds two values that also appear together in ARRAY_024, ARRAY_030, ARRAY_053,
     * ARRAY_082, ARRAY_086, ARRAY_111, ARRAY_126, ARRAY_127, ARRAY_131 and ARRAY_144.
     */
    public static final int[] ARRAY_091 = new int[]{2130903999, 2130904007};
    /**
     * ARRAY_092 is two runs of three consecutive values: 2130904191 to 2130904193 and 2130904245
     * to 2130904247.
     */
    public static final int[] ARRAY_092 = new int[]{2130904191, 2130904192, 2130904193, 2130904245, 2130904246, 2130904247};
    /**
     * ARRAY_093 and ARRAY_094 differ only at index 0, which holds 16843958 here and 16842804
     * there. Their other two values match.
     */
    public static final int[] ARRAY_093 = new int[]{16843958, 16844159, 2130903751};
    public static final int[] ARRAY_094 = new int[]{16842804, 16844159, 2130903751};
    public static final int[] ARRAY_095 = new int[]{2130903264, 2130903666};
    public static final int[] ARRAY_096 = new int[]{2130903770, 2130903772, 2130903897, 2130904077, 2130904213};
    /**
     * ARRAY_097 shares its first five values with ARRAY_098. Its last value, 16843232, does not
     * appear in ARRAY_098, which moves on to 16843233.
     */
    public static final int[] ARRAY_097 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * ARRAY_098 mixes thirteen eight-digit values with ten ten-digit values, and the ascending
     * order keeps the two groups apart.
     */
    public static final int[] ARRAY_098 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
            16843234, 16843235, 16843236, 16843237, 16843375, 2130903055, 2130903075, 2130903077, 2130903086,
            2130903357, 2130903611, 2130903612, 2130903905, 2130904013, 2130904235};
    /**
     * ARRAY_099 holds six consecutive eight-digit values, 16843052 to 16843057, between 16842926
     * and its two ten-digit values.
     */
    public static final int[] ARRAY_099 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903953,
            2130904070};
    /**
     * ARRAY_100 holds six consecutive values, from 2130903842 to 2130903847.
     */
    public static final int[] ARRAY_100 = new int[]{2130903842, 2130903843, 2130903844, 2130903845, 2130903846, 2130903847};
    public static final int[] ARRAY_101 = new int[]{2130903088, 2130903091, 2130903433, 2130903887, 2130903889, 2130903932, 2130903957,
            2130903958, 2130903959, 2130904254};
    /**
     * ARRAY_102 holds eight consecutive values, from 2130903877 to 2130903884.
     */
    public static final int[] ARRAY_102 = new int[]{2130903877, 2130903878, 2130903879, 2130903880, 2130903881, 2130903882, 2130903883,
            2130903884};
    public static final int[] ARRAY_103 = new int[]{2130903908, 2130903911};
    /**
     * ARRAY_104 ends with two runs of consecutive values: 2130904160 to 2130904164, then
     * 2130904178 to 2130904186 with 2130904182 missing.
     */
    public static final int[] ARRAY_104 = new int[]{16842901, 16842902, 16842903, 16842904, 16842927, 16843087, 16843108, 16843692,
            16844085, 2130903158, 2130903159, 2130903984, 2130904160, 2130904161, 2130904162, 2130904163, 2130904164,
            2130904178, 2130904179, 2130904180, 2130904181, 2130904183, 2130904184, 2130904185, 2130904186};
    public static final int[] ARRAY_105 = new int[]{2130903094, 2130903394, 2130903675, 2130903848, 2130903888, 2130904017};
    public static final int[] ARRAY_106 = new int[]{2130903410, 2130903676};
    /**
     * ARRAY_107 holds three consecutive values.
     */
    public static final int[] ARRAY_107 = new int[]{2130904119, 2130904120, 2130904121};
    public static final int[] ARRAY_108 = new int[]{16843093, 16843097, 16843173, 2130903773, 2130903999};
    /**
     * ARRAY_109 holds only ten-digit values, and 2130903453 is the second of them.
     */
    public static final int[] ARRAY_109 = new int[]{2130903124, 2130903453, 2130903636, 2130903637, 2130903642, 2130903643, 2130903647,
            2130903648, 2130903649, 2130903661, 2130903662, 2130903663, 2130903671, 2130903833};
    public static final int[] ARRAY_110 = new int[]{2130903585, 2130903645, 2130903835, 2130903917, 2130903923};
    /**
     * ARRAY_111 contains 2130903649 to 2130903656 in one unbroken run, plus both values of
     * ARRAY_091.
     */
    public static final int[] ARRAY_111 = new int[]{16842931, 16842964, 16842973, 16843039, 2130903163, 2130903425, 2130903426,
            2130903444, 2130903453, 2130903585, 2130903637, 2130903639, 2130903641, 2130903642, 2130903643, 2130903644,
            2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903660,
            2130903663, 2130903664, 2130903833, 2130903999, 2130904007, 2130904071, 2130904072, 2130904073, 2130904074,
            2130904236};
    public static final int[] ARRAY_112 = new int[]{2130903261, 2130904118};
    /**
     * ARRAY_113 ends with two runs: 2130904041 to 2130904045, then 2130904237 to 2130904239.
     */
    public static final int[] ARRAY_113 = new int[]{2130903099, 2130903430, 2130903431, 2130903432, 2130903750, 2130903823, 2130903830,
            2130903893, 2130903901, 2130903913, 2130903980, 2130904041, 2130904042, 2130904043, 2130904044, 2130904045,
            2130904237, 2130904238, 2130904239};
    public static final int[] ARRAY_114 = new int[]{16843126, 16843465, 2130903914};
    public static final int[] ARRAY_115 = new int[]{2130904056};
    /**
     * ARRAY_116 holds five values, and all of them also appear in ARRAY_040.
     */
    public static final int[] ARRAY_116 = new int[]{16842972, 16843551, 2130903717, 2130903888, 2130904274};
    /**
     * ARRAY_117 holds one value, which also sits in the middle of ARRAY_034.
     */
    public static final int[] ARRAY_117 = new int[]{2130903806};
    public static final int[] ARRAY_118 = new int[]{2130903839, 2130904266};
    public static final int[] ARRAY_119 = new int[]{2130903916, 2130903922};
    public static final int[] ARRAY_120 = new int[]{16842948, 16842987, 16842993, 2130903508, 2130903509, 2130903510, 2130903511,
            2130903512, 2130903677, 2130903978, 2130904035, 2130904047};
    public static final int[] ARRAY_121 = new int[]{2130903631};
    public static final int[] ARRAY_122 = new int[]{2130903152};
    public static final int[] ARRAY_123 = new int[]{16842804, 16843087, 16843088, 2130903411, 2130903413, 2130903453, 2130903568,
            2130903593, 2130903897, 2130904068, 2130904069, 2130904211};
    /**
     * ARRAY_124 holds seven eight-digit values followed by twenty ten-digit values.
     */
    public static final int[] ARRAY_124 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130903089,
            2130903090, 2130903108, 2130903266, 2130903347, 2130903412, 2130903581, 2130903585, 2130903593, 2130903613,
            2130903674, 2130903960, 2130903961, 2130903989, 2130903990, 2130903991, 2130904075, 2130904084, 2130904264,
            2130904275};
    /**
     * ARRAY_125 holds 2130903376 to 2130903386 without 2130903381. ARRAY_082 holds that missing
     * value.
     */
    public static final int[] ARRAY_125 = new int[]{2130903376, 2130903377, 2130903378, 2130903379, 2130903380, 2130903382, 2130903383,
            2130903384, 2130903385, 2130903386};
    /**
     * ARRAY_126 fills the run 2130903364 to 2130903370 with no gap. It then adds both ARRAY_091
     * values plus 2130904068 and 2130904069.
     */
    public static final int[] ARRAY_126 = new int[]{2130903364, 2130903365, 2130903366, 2130903367, 2130903368, 2130903369, 2130903370,
            2130903999, 2130904007, 2130904068, 2130904069};
    public static final int[] ARRAY_127 = new int[]{16843039, 16843040, 16843840, 2130903124, 2130903147, 2130903375, 2130903999,
            2130904007};
    public static final int[] ARRAY_128 = new int[]{2130903192, 2130903326, 2130903985};
    /**
     * ARRAY_129 ends with several short runs of consecutive values, such as 2130904194 to
     * 2130904196 and 2130904241 to 2130904243.
     */
    public static final int[] ARRAY_129 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130903583, 2130903584,
            2130903669, 2130903670, 2130903840, 2130904189, 2130904190, 2130904194, 2130904195, 2130904196, 2130904200,
            2130904201, 2130904202, 2130904206, 2130904207, 2130904208, 2130904241, 2130904242, 2130904243, 2130904248};
    /**
     * ARRAY_130 holds three consecutive values.
     */
    public static final int[] ARRAY_130 = new int[]{2130904032, 2130904033, 2130904034};
    public static final int[] ARRAY_131 = new int[]{16843039, 2130903076, 2130903092, 2130903121, 2130903124, 2130903125, 2130903453,
            2130903824, 2130903999, 2130904007};
    public static final int[] ARRAY_132 = new int[]{16842930, 16843126, 16843131, 16843362, 2130903947};
    public static final int[] ARRAY_133 = new int[]{16842960, 2130903355};
    /**
     * ARRAY_134 repeats ARRAY_008 exactly. Arrays.equals(ARRAY_008, ARRAY_134) is true, while ==
     * is false, because each initializer allocates its own array.
     */
    public static final int[] ARRAY_134 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * ARRAY_135 holds one value, shared with ARRAY_009 and ARRAY_010.
     */
    public static final int[] ARRAY_135 = new int[]{16843161};
    public static final int[] ARRAY_136 = new int[]{2130903414};
    public static final int[] ARRAY_137 = new int[]{16843044, 16843045, 16843074, 2130904018, 2130904040, 2130904085, 2130904086,
            2130904088, 2130904197, 2130904198, 2130904199, 2130904240, 2130904250, 2130904251};
    /**
     * ARRAY_138 holds the last value of ARRAY_087 and of ARRAY_090.
     */
    public static final int[] ARRAY_138 = new int[]{2130904265};
    public static final int[] ARRAY_139 = new int[]{16842754, 16842994, 16843087};
    /**
     * ARRAY_140 holds 27 values. It is one run from 2130904089 to 2130904110 (22 values), then
     * 2130904112, 2130904113, 2130904115, 2130904116 and 2130904117. A search for 2130904111 or
     * 2130904114 finds nothing.
     */
    public static final int[] ARRAY_140 = new int[]{2130904089, 2130904090, 2130904091, 2130904092, 2130904093, 2130904094, 2130904095,
            2130904096, 2130904097, 2130904098, 2130904099, 2130904100, 2130904101, 2130904102, 2130904103, 2130904104,
            2130904105, 2130904106, 2130904107, 2130904108, 2130904109, 2130904110, 2130904112, 2130904113, 2130904115,
            2130904116, 2130904117};
    /**
     * ARRAY_141 is mostly eight-digit values, with four ten-digit values at the end.
     */
    public static final int[] ARRAY_141 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
            16843107, 16843108, 16843692, 16844165, 2130903556, 2130903565, 2130904122, 2130904177};
    public static final int[] ARRAY_142 = new int[]{16842901, 16842902, 16842903, 16843087, 16843105, 16843106, 16843107, 16843108,
            16843692, 2130903158, 2130903159, 2130904168, 2130904178, 2130904179};
    public static final int[] ARRAY_143 = new int[]{2130904172};
    /**
     * ARRAY_144 contains eleven consecutive values, 2130903168 to 2130903178, and ends with
     * several shorter runs, including 2130904049 to 2130904055.
     */
    public static final int[] ARRAY_144 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903168,
            2130903169, 2130903170, 2130903171, 2130903172, 2130903173, 2130903174, 2130903175, 2130903176, 2130903177,
            2130903178, 2130903387, 2130903388, 2130903389, 2130903390, 2130903391, 2130903392, 2130903459, 2130903460,
            2130903461, 2130903462, 2130903463, 2130903464, 2130903465, 2130903466, 2130903471, 2130903472, 2130903473,
            2130903474, 2130903475, 2130903476, 2130903478, 2130903479, 2130903482, 2130903587, 2130903588, 2130903589,
            2130903590, 2130903596, 2130903597, 2130903598, 2130903599, 2130903927, 2130903928, 2130903929, 2130903930,
            2130903931, 2130903940, 2130903941, 2130903942, 2130903950, 2130903951, 2130903952, 2130903999, 2130904007,
            2130904049, 2130904050, 2130904051, 2130904052, 2130904053, 2130904054, 2130904055, 2130904081, 2130904082,
            2130904083};
    public static final int[] ARRAY_145 = new int[]{16842804, 2130903467, 2130903468};
    /**
     * ARRAY_146 includes 2130903358 to 2130903363, the same six consecutive values that ARRAY_001
     * holds.
     */
    public static final int[] ARRAY_146 = new int[]{16842927, 16843072, 2130903186, 2130903274, 2130903275, 2130903358, 2130903359,
            2130903360, 2130903361, 2130903362, 2130903363, 2130903769, 2130903771, 2130903825, 2130903833, 2130903895,
            2130903896, 2130903947, 2130904076, 2130904078, 2130904079, 2130904212, 2130904216, 2130904217, 2130904218,
            2130904219, 2130904220, 2130904221, 2130904223, 2130904224};
    public static final int[] ARRAY_147 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903124};
    /**
     * ARRAY_148 holds twelve values, and all of them appear in ARRAY_065, which adds 16843551 in
     * front and other values after.
     */
    public static final int[] ARRAY_148 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130904252};
    public static final int[] ARRAY_149 = new int[]{16842960, 2130903114, 2130903351, 2130903352, 2130903448, 2130903676, 2130903885,
            2130903932, 2130904048, 2130904253, 2130904255};
    /**
     * ARRAY_150 holds one value followed by four consecutive values, 2130903973 to 2130903976.
     */
    public static final int[] ARRAY_150 = new int[]{2130903355, 2130903973, 2130903974, 2130903975, 2130903976};
    public static final int[] ARRAY_151 = new int[]{16842752, 16842970, 2130903918, 2130903921, 2130904187};
    /**
     * ARRAY_152 holds three values, and each also appears in ARRAY_082. The first also appears in
     * ARRAY_011.
     */
    public static final int[] ARRAY_152 = new int[]{16842964, 2130903124, 2130903125};
    /**
     * ARRAY_153 holds one value that also appears in ARRAY_040, ARRAY_041, ARRAY_044, ARRAY_045,
     * ARRAY_073, ARRAY_074 and ARRAY_120.
     */
    public static final int[] ARRAY_153 = new int[]{16842948};
    public static final int[] ARRAY_154 = new int[]{16842960, 16842994, 16842995};
    /**
     * ARRAY_155 opens with 16842960, like ARRAY_149, and shares several later values with it, such
     * as 2130903448 and 2130903885.
     */
    public static final int[] ARRAY_155 = new int[]{16842960, 2130903040, 2130903041, 2130903260, 2130903448, 2130903614, 2130903615,
            2130903885, 2130903890, 2130903912, 2130903932, 2130903998, 2130904253, 2130904262, 2130904270};
    public static final int[] ARRAY_156 = new int[]{2130903350};
}
