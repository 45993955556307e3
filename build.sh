#!/bin/sh
# Packages src/main/res at the ids that R.java gives, compiles R.java, and
# fails unless the R that aapt2 makes from res/ matches R.java.
set -e
R=src/main/java/com/mivaren/nodoom/R.java
rm -rf target && mkdir -p target/gen target/classes
awk '/final class/{t=$5} /static int/{split($4,f,/[=;]/); n=f[1]; if (t=="style") gsub("_",".",n); print "com.mivaren.nodoom:" t "/" n " = " f[2]}' $R >target/ids.txt
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link --manifest src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  --stable-ids target/ids.txt --non-final-ids --java target/gen -o target/resources.ap_ target/res.zip
javac -d target/classes $R
grep -E 'final class|=0x' $R >target/want.txt
grep -E 'final class|=0x' target/gen/com/mivaren/nodoom/R.java | diff target/want.txt -
echo "OK: res/ matches R.java"
