#!/bin/bash
# Run by Maven before compiling: unpacks the AARs that maven-dependency-plugin copied to
# target/aars, puts their classes on the class path, links every res folder with Debian's aapt
# into the R classes and target/resources.ap_, and tells Robolectric where that file and the
# manifest are.
set -e
T=target
rm -rf $T/aar $T/r
mkdir -p $T/aar $T/r $T/classes $T/test-classes/com/android/tools
P=
S=
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename $a .aar)
  unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do
    if [ -f $j ]; then unzip -qo $j -d $T/classes; fi
  done
  if [ -s $d/R.txt ]; then
    P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  fi
  if [ -d $d/res ]; then
    S="$S -S $d/res"
    # aapt v1 reads neither <id name=".."/> nor a format on an android: attribute.
    find $d/res -path '*values*' -name '*.xml' | xargs -r sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g'
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${P#:} -J $T/r -F $T/resources.ap_
javac -nowarn -d $T/classes $(find $T/r -name '*.java')
printf '%s\n' android_merged_manifest=src/main/AndroidManifest.xml android_resource_apk=$T/resources.ap_ \
  android_custom_package=com.example.screenmirroring.myapplication > $T/test-classes/com/android/tools/test_config.properties
