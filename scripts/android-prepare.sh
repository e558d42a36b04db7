#!/usr/bin/env bash
# Run by Maven (generate-sources): puts the classes of the AAR dependencies on the class paths,
# builds the resources with aapt2 (the resource apk that Robolectric reads, and the R classes),
# and checks that every id of the committed R.java files is kept.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p src/main/assets $T/aar/x $T/aapt $T/classes $T/test-classes $T/generated-sources/r

# 1. AAR classes: main ones into target/classes, test-only ones into target/test-classes
for aar in $T/aar/all/*.aar; do
  name=$(basename "$aar" .aar); x=$T/aar/x/$name
  if [ ! -d "$x" ]; then
    mkdir -p "$x"; unzip -q -o "$aar" -d "$x"
    dest=$T/test-classes; [ -f "$T/aar/main/$name.aar" ] && dest=$T/classes
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
    done
    # SmartRefreshLayout 2.1.0 still names the support library: onto AndroidX, as the Jetifier does
    case $name in refresh-*) java scripts/Jetify.java $dest/com/scwang ;; esac
  fi
done

# 2. aapt2: the framework resources newer than Debian's framework-res.apk, from android-all's ids
ANDROID_ALL=$1
if [ ! -f $T/aapt/framework-extra.apk ]; then
  java -cp "$ANDROID_ALL" scripts/FrameworkIds.java > $T/aapt/framework-ids.txt
  python3 scripts/android_res.py framework-extra $FRAMEWORK $T/aapt/framework-ids.txt $T/aapt/fw
  aapt2 compile --dir $T/aapt/fw/res -o $T/aapt/fw/res.zip
  aapt2 link -o $T/aapt/framework-extra.apk -I $FRAMEWORK --manifest $T/aapt/fw/AndroidManifest.xml $T/aapt/fw/res.zip
fi

# 3. aapt2: compile each AAR's resources once, the app's every time
libs=(); specs=()
for x in $T/aar/x/*; do
  name=$(basename "$x")
  [ -f "$T/aar/main/$name.aar" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ -f "$x/R.txt" ] && specs+=("$pkg=$x/R.txt")
  if [ -d "$x/res" ]; then
    [ -f "$T/aapt/$name.zip" ] || { python3 scripts/android_res.py fix-res "$x/res"; aapt2 compile --dir "$x/res" -o "$T/aapt/$name.zip"; }
    libs+=(-R "$T/aapt/$name.zip")
  fi
done
rm -f $T/aapt/app.zip
aapt2 compile --dir src/main/res -o $T/aapt/app.zip
python3 scripts/android_res.py stable-ids src/main/java $T/aapt/stable-ids.txt

# 4. link: the resource apk, with the ids that the committed R.java files hold
aapt2 link -o $T/app.apk -I $FRAMEWORK -I $T/aapt/framework-extra.apk \
  --manifest src/main/AndroidManifest.xml --stable-ids $T/aapt/stable-ids.txt \
  --auto-add-overlay --no-version-vectors "${libs[@]}" -R $T/aapt/app.zip -A src/main/assets \
  --output-text-symbols $T/aapt/R.txt
python3 scripts/android_res.py check src/main/java $T/aapt/R.txt

# 5. R classes: every app package that uses R and commits none gets the whole table; each AAR
#    package gets the names of its own R.txt
app_pkgs="com.belrelix.dollarfix com.evtavo.baseres com.evtavo.tt.diagnosebases
  com.belrelix.dollarfix.df51.home com.belrelix.dollarfix.df51.service com.belrelix.dollarfix.dashboard
  com.evtavo.thinkim com.doolarfix.bbs com.evtavo.diagnosebase com.evtavo.diagserver"
printf '%s\n' $app_pkgs "${specs[@]}" > $T/aapt/r-specs.txt
if ! cmp -s $T/aapt/R.txt $T/aapt/R.txt.done; then
  rm -rf $T/generated-sources/r $T/r-classes; mkdir -p $T/generated-sources/r $T/r-classes
  python3 scripts/android_res.py r-classes $T/aapt/R.txt $T/generated-sources/r $T/aapt/r-specs.txt
  find $T/generated-sources/r -name R.java > $T/aapt/r-files.txt
  javac -nowarn -d $T/r-classes @$T/aapt/r-files.txt
  cp $T/aapt/R.txt $T/aapt/R.txt.done
fi
cp -r $T/r-classes/. $T/classes/
