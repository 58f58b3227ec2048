#!/usr/bin/env bash
# Android resource + AAR step for the Maven build (run by exec-maven-plugin in generate-sources).
#
#   android-res.sh BASEDIR BUILDDIR
#
# Inputs (filled in by maven-dependency-plugin:copy-dependencies in the initialize phase):
#   BUILDDIR/aar/*.aar        AARs of compile scope (support libraries, butterknife, ...)
#   BUILDDIR/aar-test/*.aar   AARs of test scope (androidx.test:monitor, ...)
#   BASEDIR/src/main/AndroidManifest.xml, BASEDIR/src/main/res, BASEDIR/src/main/assets (optional)
#
# Outputs:
#   BUILDDIR/classes/...                   classes.jar + libs/*.jar of every compile AAR, unzipped
#   BUILDDIR/test-classes/...              classes.jar + libs/*.jar of every test AAR, unzipped
#   BUILDDIR/generated-sources/aapt/...    R.java for the app package and for every AAR package
#                                          whose classes reference their own R (plus EXTRA_R_PACKAGES)
#   BUILDDIR/resources.ap_                 compiled resources (resources.arsc + binary XML + assets)
#   BUILDDIR/test-classes/com/android/tools/test_config.properties   read by Robolectric
#
# Needs Debian's aapt (v1) and android-framework-res:  apt-get install -y aapt android-framework-res
set -euo pipefail

BASEDIR=$(cd "$1" && pwd)
BUILDDIR=$(mkdir -p "$2" && cd "$2" && pwd)
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
# R classes that the app's own code names although no AAR class references them.
EXTRA_R_PACKAGES=${EXTRA_R_PACKAGES:-android.support.v4}

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
RES=$BASEDIR/src/main/res
ASSETS=$BASEDIR/src/main/assets
UNPACKED=$BUILDDIR/aar-unpacked
GEN=$BUILDDIR/generated-sources/aapt
APK=$BUILDDIR/resources.ap_

command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing (apt-get install -y android-framework-res)" >&2; exit 1; }

rm -rf "$UNPACKED" "$GEN"
mkdir -p "$UNPACKED" "$GEN" "$BUILDDIR/classes" "$BUILDDIR/test-classes"

# 1. Unpack each AAR into its own folder and copy its classes onto the right class path.
unpack_aars() { # $1 = folder of .aar files, $2 = classes output folder
  local src=$1 out=$2 aar name jar
  [ -d "$src" ] || return 0
  for aar in "$src"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    mkdir -p "$UNPACKED/$name"
    unzip -q -o "$aar" -d "$UNPACKED/$name"
    for jar in "$UNPACKED/$name/classes.jar" "$UNPACKED/$name"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qq -o "$jar" -d "$out"
    done
  done
  rm -f "$out/module-info.class"
}
unpack_aars "$BUILDDIR/aar" "$BUILDDIR/classes"
unpack_aars "$BUILDDIR/aar-test" "$BUILDDIR/test-classes"

# 2. Resource folders and R packages of the compile AARs (test AARs carry no resources we need).
res_args=()
packages=()
for aar in "$BUILDDIR"/aar/*.aar; do
  [ -e "$aar" ] || continue
  dir=$UNPACKED/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] || continue
  # Only packages whose code uses its R class need one generated (keeps javac fast).
  # (grep -c reads all input: grep -q would close the pipe early and, under pipefail, fail the test)
  refs=$(unzip -p "$dir/classes.jar" 2>/dev/null | grep -ac "${pkg//.//}/R\\$" || true)
  if [ "${refs:-0}" -gt 0 ]; then
    packages+=("$pkg")
  fi
done
for p in ${EXTRA_R_PACKAGES//:/ }; do packages+=("$p"); done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

app_res_args=()
[ -d "$RES" ] && app_res_args=(-S "$RES")
asset_args=()
[ -d "$ASSETS" ] && asset_args=(-A "$ASSETS")

# 3. aapt: app resources first (they win), library resources as overlays.
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  "${app_res_args[@]}" "${res_args[@]}" \
  "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  --extra-packages "$extra" \
  -F "$APK"

# 4. Tell Robolectric where the manifest and the compiled resources are.
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)
mkdir -p "$BUILDDIR/test-classes/com/android/tools"
cat > "$BUILDDIR/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$app_pkg
EOF

echo "android-res.sh: $(( (${#app_res_args[@]} + ${#res_args[@]}) / 2 )) res folders, R packages: $app_pkg:$extra, apk: $APK"
